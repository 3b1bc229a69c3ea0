package pl.norririo.treespot.commonModel.model.place

import pl.norririo.treespot.guideCommon.item.BaseItem
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.treespotCommon.baseItem.Photographed
import pl.norririo.treespot.treespotCommon.baseItem.Placementable

/**
 * A place as the app lists it: with whether it has a recording to listen to.
 */
data class AppPlace(
    val place: Place,
    val hasSound: Boolean = false,
) : BaseItem by place, Photographed by place, Placementable by place {

    val address: String get() = place.address

    val hasAudio: Boolean get() = hasSound
}
