/*
 * Holds app-wide constants: the placeholder photo, fixed numeric ids for parameters and
 * categories, map tile address templates, external page addresses and the push events the app
 * uses.
 */
package pl.norririo.treespot.commonModel.configuration

import pl.norririo.library.coroutinePush.event.PushEvent
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.commonModel.R

object AppConstants {

    val noPhoto = Photo.Resource(R.drawable.no_photo)

    const val BUY_TICKET_PARAMETER_ID = 2
    const val INSTAGRAM_PARAM_ID = 3
    const val YOU_TUBE_PARAM_ID = 4
    const val ARTICLE_URL_PARAM_ID = 5
    const val ABOUT_THE_CITY_CATEGORY_ID = 6
    const val COMMUNICATION_CATEGORY_ID= 15
    const val NEWS_CATEGORY_ID = 18
    const val DISABLED_FRIENDLY_PLACES_CATEGORY_ID = 28

    val mapTileKey = "app-raster-tile-url"

    /**
     * Being a var, this template can be replaced at runtime, and mapTileUrl(zoom, x, y) always
     * reads its current value.
     */
    var mapTileUrl = "http://maps.tiles.example:8091/styles/basic-preview/{z}/{x}/{y}@2x.png"

    fun mapTileUrl(zoom: Int, x: Int, y: Int) = mapTileUrl.replace("{z}", "$zoom").replace("{x}", "$x").replace("{y}", "$y")

    /**
     * The name a tile downloaded for use without the internet has in the app's maps folder.
     */
    fun mapTileFileName(zoom: Int, x: Int, y: Int) = "$zoom/$x/$y.png"

    val regulationsLkmUrl = "http://www.city.example/images/dokumenty/regulamin_karty_mieszkanca.pdf"

    val citizenBudgetUrl = "https://citizen-budget.example"

    /**
     * Each PushEvent is built once, when the object is first used, and the same instance is shared
     * afterwards.
     */
    val EVENTS_PUSH_EVENT = PushEvent("events")
    val ALERTS_PUSH_EVENT = PushEvent("alerts")
    val FOR_RESIDENTS_PUSH_EVENT = PushEvent("for_residents")
}
