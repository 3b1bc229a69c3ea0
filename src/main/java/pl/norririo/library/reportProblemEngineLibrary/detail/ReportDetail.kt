/*
 * Pairs a report's header and history with an optional relative after-photo path, which
 * getAfterThumb turns into a URL Photo.
 */
package pl.norririo.library.reportProblemEngineLibrary.detail

import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.reportProblemEngineLibrary.header.ReportHeader

data class ReportDetail(
    val header: ReportHeader,
    val history: List<ReportChangeEvent>,
    internal val afterThumbUrl: String?
) {
    fun getAfterThumb(baseUrl: String): Photo? {
        return if (afterThumbUrl != null) {
            // Plain concatenation adds no separator, so baseUrl must end where afterThumbUrl
            // begins.
            Photo.Url("${baseUrl}${afterThumbUrl}")
        } else {
            null
        }
    }
}
