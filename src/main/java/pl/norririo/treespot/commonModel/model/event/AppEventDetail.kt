/*
 * Bundles an AppEvent with its description, contact data, categories, multimedia, related places,
 * dates and parameters into one value. The photo, name, placement and event interfaces are
 * implemented by delegating to the wrapped AppEvent, while contact, date and parameter members
 * come straight from constructor properties.
 */
package pl.norririo.treespot.commonModel.model.event

import java.util.Date
import pl.norririo.treespot.commonModel.model.place.AppPlace
import pl.norririo.treespot.guideCommon.category.Category
import pl.norririo.treespot.guideCommon.item.Parametrized
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.parameter.ParameterValue
import pl.norririo.treespot.treespotCommon.baseItem.Dated
import pl.norririo.treespot.treespotCommon.baseItem.Detailed
import pl.norririo.treespot.treespotCommon.baseItem.EmailAddress
import pl.norririo.treespot.treespotCommon.baseItem.Eventable
import pl.norririo.treespot.treespotCommon.baseItem.HtmlDescription
import pl.norririo.treespot.treespotCommon.baseItem.Named
import pl.norririo.treespot.treespotCommon.baseItem.PhoneNumbers
import pl.norririo.treespot.treespotCommon.baseItem.Photographed
import pl.norririo.treespot.treespotCommon.baseItem.Placementable
import pl.norririo.treespot.treespotCommon.baseItem.Www

/**
 * Only facebookUrl has a default, so callers may omit it; every other field must be passed.
 */
data class AppEventDetail(
    val event: AppEvent,
    val description: HtmlDescription,
    val isRecommended: Boolean,
    override val www: Www,
    override val email: EmailAddress,
    override val numbers: PhoneNumbers,
    val facebookUrl: String = "",
    val isFavourite: Boolean,
    val inCategories: List<Category.Child>,
    val multimedia: List<ItemMultimedia>,
    val relatedPlaces: List<AppPlace>,
    override val dateAdd: Date?,
    override val dateModify: Date?,
    override val params: List<ParameterValue>,
) : Photographed by event, Named by event, Detailed, Placementable by event, Dated, Parametrized, Eventable by event {

    /**
     * Computed once at construction and declared in the body, so equals, hashCode and copy ignore
     * it, but copy recomputes it from the new event.
     */
    val isOneDayEvent = event.event.isTheSameDay()

    /**
     * Evaluated once from the inner Event, like isOneDayEvent.
     */
    val isEventWithoutEnd = event.event.isTheSameDate()
}
