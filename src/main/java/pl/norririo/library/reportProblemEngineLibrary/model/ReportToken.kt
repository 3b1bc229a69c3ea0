package pl.norririo.library.reportProblemEngineLibrary.model

/**
 * Identifies one report in calls about it.
 */
data class ReportToken(val value: String)
