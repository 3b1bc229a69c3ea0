package pl.norririo.treespot.smog.map

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import pl.norririo.treespot.smog.models.MesureStationDetail
import pl.norririo.treespot.smog.viewModels.ViewMesureStationDetail

/**
 * Puts a marker for each station on the map, in the colour of its air and titled with its name.
 */
fun ControlledMapView.showStations(stations: List<MesureStationDetail>) {
    val iconGenerator = SmogIconGenerator(context)
    runOnMap { map ->
        stations.map(::ViewMesureStationDetail).forEach { station ->
            map.addMarker(
                MarkerOptions()
                    .position(LatLng(station.latitude, station.longitude))
                    .title(station.getTitle())
                    .icon(iconGenerator.getClusterItemIcon(station))
            )
        }
    }
}
