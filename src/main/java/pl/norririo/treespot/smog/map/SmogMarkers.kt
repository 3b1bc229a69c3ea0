package pl.norririo.treespot.smog.map

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import library.admistad.pl.map_library.Clustering.ClusterManager
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import pl.norririo.treespot.smog.models.MesureStationDetail
import pl.norririo.treespot.smog.viewModels.ViewMesureStationDetail

/**
 * Shows the stations on the map, each marker in the colour of its air and titled with its name,
 * the camera on the first station.
 */
fun ControlledMapView.showStations(stations: List<MesureStationDetail>) {
    val iconGenerator = SmogIconGenerator(context)
    runOnMap { map ->
        stations.firstOrNull()?.let { map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), STATIONS_ZOOM)) }
        ClusterManager(map, iconGenerator).setItems(stations.map(::ViewMesureStationDetail))
    }
}

private const val STATIONS_ZOOM = 14f
