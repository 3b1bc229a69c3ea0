/*
 * Defines the suspend data source for reports. It lists reports, fetches one report's detail by
 * token, and posts a text message to a report, with the outcome wrapped in SendMessageResponse.
 */
package pl.norririo.treespot.featureReportProblem.repository

import pl.norririo.library.reportProblemEngineLibrary.detail.ReportDetail
import pl.norririo.library.reportProblemEngineLibrary.model.ReportToken

interface ReportsRepository {
    suspend fun getReports(): List<Report>

    suspend fun getReportDetail(token: ReportToken): ReportDetail

    suspend fun sendMessage(token: ReportToken, text: String): SendMessageResponse
}
