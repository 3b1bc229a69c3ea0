package pl.norririo.framework.core_treespot_framework.configuration

import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.LatLng
import pl.norririo.framework.core_database.configuration.AbstractDatabaseSettings
import pl.norririo.framework.core_database.configuration.AbstractRouterSettings
import pl.norririo.framework.core_treespot_framework.util.AudioMarkerIcon
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.coretreespotbridge.settings.BaseWebViewSettings

/**
 * What a guide app sets for the framework: where its maps start, its placeholders and sizes.
 */
abstract class AbstractApplicationSettings {
    abstract val webViewSettings: BaseWebViewSettings
    abstract val databaseSettings: AbstractDatabaseSettings

    /**
     * The map's first position and zoom.
     */
    abstract val baseCameraUpdateIngredients: Pair<LatLng, Float>
    abstract val routerSettings: AbstractRouterSettings

    @get:DrawableRes
    abstract val placeHolderDrawable: Int
    abstract val photoSize: ImageSize
    abstract val audioMarkerIcon: AudioMarkerIcon
    abstract val menuDefaultDirection: Int
}
