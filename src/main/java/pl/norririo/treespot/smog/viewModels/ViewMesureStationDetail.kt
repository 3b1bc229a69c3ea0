package pl.norririo.treespot.smog.viewModels

import library.admistad.pl.map_library.Clustering.ClusterItem
import pl.norririo.treespot.smog.models.MesureStationDetail

/**
 * A station as a map marker: at the station's place, titled with its name.
 */
class ViewMesureStationDetail(val mesureStationDetail: MesureStationDetail) : ClusterItem by mesureStationDetail
