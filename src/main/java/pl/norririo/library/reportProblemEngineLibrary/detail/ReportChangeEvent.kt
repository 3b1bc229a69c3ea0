/*
 * Holds one entry of a report's history, as parsed by ReportDetailConverter.
 */
package pl.norririo.library.reportProblemEngineLibrary.detail

data class ReportChangeEvent(
    val id: Int,
    val action: String,
    val comment: String,
    val date: String
)
