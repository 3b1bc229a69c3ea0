/*
 * Station model parsed by Moshi, passed between components as a Parcelable and placed on the map
 * as a cluster item. Child models are built on first request and cached. Distance to the last
 * cached device location is computed on demand.
 */
package pl.norririo.treespot.smog.models

import android.content.Context
import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import library.admistad.pl.map_library.Clustering.ClusterItem
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.lastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.latLngAlt.LatLngAlt

@Parcelize
class MesureStationDetail(
        var id: Long,
        var name: String,
        override var latitude: Double,
        override var longitude: Double,
        @Json(name = "current")
        var airState: CurrentAirState
): ClusterItem, Parcelable {

    /**
     * Not parcelled, so after unparcelling the list is rebuilt on the next getChildModels call.
     */
    @IgnoredOnParcel
    private var childModels: List<ChildModel>? = null

    /**
     * The context is used only on the first call; later calls return the cached list.
     */
    fun getChildModels(context: Context): List<ChildModel> {
        var childs = childModels

        if(childs == null){
            childs = airState.toChildModels(id, context)
        }

        childModels = childs

        return childs
    }

    /**
     * Computes afresh on each call and stores nothing.
     */
    fun updateAndGetDistance(): Double {
        val loc = lastCachedLocation

        if(loc is LocationState.Success)
            return loc.location.toLatLngAlt().distanceToPoint(LatLngAlt.create(latitude, longitude)).inMeters

        // Without a successful cached location the result is 0.0, the same as standing at the
        // station.
        return 0.0
    }

    override fun getSnippet() = ""

    override fun getTitle() = name

    /**
     * For id 42 this gives "airsensor_42".
     */
    override fun toString() = "airsensor_${id}"
}
