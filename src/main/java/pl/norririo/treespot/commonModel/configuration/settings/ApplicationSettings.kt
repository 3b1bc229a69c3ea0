/*
 * Supplies the app's concrete values for AbstractApplicationSettings. The web view, database and
 * router settings point at their singleton objects. It also sets the starting camera values, the
 * placeholder drawable, the photo size, the audio marker icon and the default menu direction.
 */
package pl.norririo.treespot.commonModel.configuration.settings

import com.google.android.gms.maps.model.LatLng
import pl.norririo.framework.core_database.configuration.AbstractDatabaseSettings
import pl.norririo.framework.core_database.configuration.AbstractRouterSettings
import pl.norririo.framework.core_treespot_framework.configuration.AbstractApplicationSettings
import pl.norririo.framework.core_treespot_framework.util.AudioMarkerIcon
import pl.norririo.treespot.commonModel.R
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.coretreespotbridge.settings.BaseWebViewSettings

object ApplicationSettings : AbstractApplicationSettings() {

    /**
     * Getters that return objects or constants give the same result on every read, so they behave
     * like the stored values below.
     */
    override val webViewSettings: BaseWebViewSettings
        get() = WebViewSettings

    override val databaseSettings: AbstractDatabaseSettings
        get() = DatabaseSettings

    /**
     * Pairs a LatLng with a Float for the starting camera update; it is built once, when the
     * object is initialised.
     */
    override val baseCameraUpdateIngredients: Pair<LatLng, Float> = Pair(LatLng(51.929448, 22.376747), 6F)

    override val routerSettings: AbstractRouterSettings
        get() = RouterSettings

    override val placeHolderDrawable: Int
        get() = R.drawable.no_photo

    override val photoSize: ImageSize
        get() = ImageSize.XLARGE

    /**
     * The marker icon wraps the audio marker drawable in AudioMarkerIcon.Icon.
     */
    override val audioMarkerIcon: AudioMarkerIcon = AudioMarkerIcon.Icon(R.drawable.marker_audio_icon)

    override val menuDefaultDirection: Int
        get() = 1
}
