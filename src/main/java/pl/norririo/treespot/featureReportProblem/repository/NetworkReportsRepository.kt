/*
 * Turns each report header from the engine into the app's Report. The position is converted into
 * the library LatLng, and both thumbnail addresses are built against the app's base URL. Lists and
 * details let engine errors reach the caller, while sendMessage folds any Exception into
 * SendMessageResponse.Error.
 */
package pl.norririo.treespot.featureReportProblem.repository

import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.reportProblemEngineLibrary.detail.ReportDetail
import pl.norririo.library.reportProblemEngineLibrary.model.ReportToken
import pl.norririo.library.reportProblemEngineLibrary.network.ReportProblemEngine

/**
 * The city's reports from the report service of the guide server; their photos lie there too.
 */
internal class NetworkReportsRepository(private val engine: ReportProblemEngine) : ReportsRepository {

    override suspend fun getReports(): List<Report> = engine.getReports().map { header ->
        Report(
            id = header.id,
            token = header.token,
            categoryName = header.categoryName,
            name = header.name,
            description = header.description,
            position = LatLng.create(header.position.latitude, header.position.longitude),
            date = header.date,
            status = header.status,
            thumb = header.getThumb(TreespotApplication.baseUrl),
            smallThumb = header.getSmallThumb(TreespotApplication.baseUrl),
            isOwned = header.owned
        )
    }

    override suspend fun getReportDetail(token: ReportToken): ReportDetail = engine.getReportDetail(token)

    /**
     * Unlike getReports and getReportDetail, this does not throw an Exception; the caller tells
     * success from failure by the response type.
     */
    override suspend fun sendMessage(token: ReportToken, text: String): SendMessageResponse = try {
        SendMessageResponse.Success(engine.sendMessage(token, text))
    } catch (e: Exception) {
        SendMessageResponse.Error(e)
    }
}
