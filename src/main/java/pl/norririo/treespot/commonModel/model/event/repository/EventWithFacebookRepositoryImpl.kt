/*
 * Builds the app's event models on the IO dispatcher from several injected repositories.
 * getEventDetail queries one item row together with its Facebook URL and event attributes, turns
 * it into an Event through toEvent, then adds the description, contact data, categories,
 * multimedia, related places, parameters and average rating. getEvents passes a caller-built query
 * to the event repository and attaches a rating to each event it returns. In both methods the
 * rating is found by matching the item id's raw value against the full rating list.
 */
package pl.norririo.treespot.commonModel.model.event.repository

import kotlinx.coroutines.withContext

import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.guide.repository.ItemRepository
import pl.norririo.framework.treespotRatingRepository.RatingRepository
import pl.norririo.library.latLngAlt.BaseLatLngAlt
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.commonModel.model.event.AppEvent
import pl.norririo.treespot.commonModel.model.event.AppEventDetail
import pl.norririo.treespot.commonModel.model.item.ItemWithFacebook
import pl.norririo.treespot.commonModel.model.item.ItemWithFacebookConverter
import pl.norririo.treespot.commonModel.model.item.ItemWithFacebookSqlBuilder
import pl.norririo.treespot.commonModel.model.place.AppPlace
import pl.norririo.treespot.guideCommon.category.repository.CategoryRepository
import pl.norririo.treespot.guideCommon.event.Event
import pl.norririo.treespot.guideCommon.event.repository.EventRepository
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimediaRepository
import pl.norririo.treespot.guideCommon.parameter.ParameterRepository
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.treespotCommon.baseItem.EmailAddress
import pl.norririo.treespot.treespotCommon.baseItem.HtmlDescription
import pl.norririo.treespot.treespotCommon.baseItem.PhoneNumbers
import pl.norririo.treespot.treespotCommon.baseItem.Www

class EventWithFacebookRepositoryImpl(

    private val itemMultimediaRepository: ItemMultimediaRepository,
    private val categoryRepository: CategoryRepository,
    private val placeRepository: PlaceRepository,
    private val paramsRepository: ParameterRepository,
    private val ratingRepository: RatingRepository,
    private val eventRepository: EventRepository,

    ): EventWithFacebookRepository {

    /**
     * Built here rather than injected; it turns query rows into ItemWithFacebook through
     * ItemWithFacebookConverter.
     */
    private val itemDetailRepository = ItemRepository<ItemWithFacebook>(ItemWithFacebookConverter())

    /**
     * The whole lookup runs on the IO dispatcher, so the repository calls below stay off the
     * caller's thread.
     */
    override suspend fun getEventDetail(itemId: ItemId): AppEventDetail = withContext(DispatcherProvider.IO) {
        val sql = ItemWithFacebookSqlBuilder()
            .withAll()
            .withFacebookUrl()
            .filterById { FilterOption.EQ(it, itemId.rawValue) }
            .withEventAttributes()
            .buildSql()

        // Throws NullPointerException when no row matches the id; the caller gets that exception,
        // not a partial detail.
        val item = itemDetailRepository.simpleGetAndConvertItem(sql)!!

        // Runs before any other repository is queried, so an event without a start or end date
        // fails here.
        val event = toEvent(item)
        val description = HtmlDescription(item.description)
        val www = Www(item.www)
        val emailAddress = EmailAddress(item.email)
        val phones = PhoneNumbers(item.phone)
        // Categories and multimedia are keyed by event.id, which is built from item.id, while
        // places and params use the itemId argument; the id filter means both carry the same raw
        // value.
        val categories = categoryRepository.getCategoriesOf(event.id)
        val multimedia = itemMultimediaRepository.get(event.id)
        val places = placeRepository.getPlacesRelatedToEvent(itemId)
        val params = paramsRepository.getValuesForItem(itemId)
        val dateAdd = item.dateAdd
        // A failing rating lookup leaves the rating unset
        val averageRating: Double? = runCatching { ratingRepository.getRatingList().firstOrNull { it.itemId.rawValue == event.id.rawValue }?.rating }.getOrNull()
        // recommended is true only when the stored value is exactly 1, and the modify date falls
        // back to dateAdd when it is null.
        AppEventDetail(
            AppEvent(event, averageRating),
            description,
            item.recommended == 1,
            www,
            emailAddress,
            phones,
            item.facebookUrl,
            item.isInPlanner,
            categories,
            multimedia,
            places.map { AppPlace(it) },
            dateAdd,
            item.dateModify ?: dateAdd,
            params)
    }

    /**
     * The query goes through unchanged; an empty result gives an empty list.
     */
    override suspend fun getEvents(sql: RawSql): List<AppEvent> = withContext(DispatcherProvider.IO) {
        val events = eventRepository.getEvents(sql)
        events.map {
            // The rating list is fetched again for each event. A failed fetch or a missing entry
            // leaves only that event's rating null.
            val averageRating: Double? = runCatching { ratingRepository.getRatingList().firstOrNull { rating -> rating.itemId.rawValue == it.id.rawValue }?.rating }.getOrNull()
            AppEvent(it, averageRating)
        }
    }

    /**
     * Maps the converted row onto the domain Event; the position comes from latitude and longitude
     * alone.
     */
    private fun toEvent(item: ItemWithFacebook): Event {
        // A missing date throws IllegalStateException, and the checks make the dates non-null
        // below.
        checkNotNull(item.dateStart)
        checkNotNull(item.dateEnd)
        return Event(
            id = ItemId(item.id),
            latLngAlt = BaseLatLngAlt(item.latitude, item.longitude),
            name = item.name,
            categoryId = item.categoryId,
            photoId = item.photoId,
            dateStart = item.dateStart,
            dateEnd = item.dateEnd,
            address = item.address,
            postalCode = item.postalCode,
            city = item.city,
            customAttributes = item.customAttributes)
    }

}
