/*
 * Holds one problem report for lists and map display. ClusterItem exposes its position as latitude
 * and longitude, with the report name as title and no snippet. IdentifiableEntity lets collections
 * match reports by id alone.
 */
package pl.norririo.treespot.featureReportProblem.repository

import library.admistad.pl.map_library.Clustering.ClusterItem

import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.reportProblemEngineLibrary.model.ReportToken

data class Report(
    val id: Int,
    val token: ReportToken,
    val categoryName: String,
    val name: String,
    val description: String,
    val position: LatLng,
    val date: String,
    val status: String,
    val thumb: Photo?,
    val smallThumb: Photo?,
    val isOwned: Boolean?
) : IdentifiableEntity, ClusterItem {
    /**
     * Reports with equal ids match here even when other fields differ, while data-class equals
     * compares every field. Any non-Report gives false, because the null from the safe cast never
     * equals an Int.
     */
    override fun equalsById(other: IdentifiableEntity): Boolean = (other as? Report)?.id == id

    override val latitude: Double get() = position.latitude

    override val longitude: Double get() = position.longitude

    override fun getTitle(): String = name

    override fun getSnippet(): String? = null
}
