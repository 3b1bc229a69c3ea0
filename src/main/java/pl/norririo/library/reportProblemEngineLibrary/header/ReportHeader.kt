/*
 * Holds one report's summary as read from the server and turns its stored relative thumbnail paths
 * into Photo URLs by prefixing a base URL supplied by the caller.
 */
package pl.norririo.library.reportProblemEngineLibrary.header

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.reportProblemEngineLibrary.model.ReportToken

data class ReportHeader(
        val id: Int,
        val token: ReportToken,
        val categoryName: String,
        val name: String,
        val description: String,
        val position: LatLngAlt,
        val date: String,
        val status: String,
        internal val thumbUrl: String?,
        internal val smallThumbUrl: String?,
        val owned: Boolean?
) {
    /**
     * Returns null when no thumbnail path was received; otherwise joins baseUrl and path with no
     * separator, so "base/" plus "t.jpg" gives "base/t.jpg".
     */
    fun getThumb(baseUrl: String): Photo? {
        return thumbUrl?.let { Photo.Url(baseUrl + it) }
    }

    fun getSmallThumb(baseUrl: String): Photo? {
        return smallThumbUrl?.let { Photo.Url(baseUrl + it) }
    }
}
