package pl.norririo.treespot.smog.models

/**
 * A row of a station's detail: what it tells and its value, under the station of [stationId].
 */
class ChildModel(val stationId: Long, val name: String, val value: String)
