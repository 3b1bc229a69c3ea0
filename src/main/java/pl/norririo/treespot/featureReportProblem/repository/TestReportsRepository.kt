/*
 * Implements ReportsRepository with hard-coded sample data and no I/O. getReports returns two
 * fixed reports, and getReportDetail ignores its token and always returns the same detail.
 * sendMessage always reports failure.
 */
package pl.norririo.treespot.featureReportProblem.repository

import java.util.Date

import pl.norririo.library.android_utils_library.toDefaultString
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.reportProblemEngineLibrary.detail.ReportChangeEvent
import pl.norririo.library.reportProblemEngineLibrary.detail.ReportDetail
import pl.norririo.library.reportProblemEngineLibrary.header.ReportHeader
import pl.norririo.library.reportProblemEngineLibrary.model.ReportToken

internal class TestReportsRepository : ReportsRepository {
    /**
     * A new list is built on each call. Both dates come from the current time through
     * toDefaultString, so they change between calls, while ids, tokens and positions stay fixed.
     * Thumbnails are remote URLs; small thumbnails and ownership are left null.
     */
    override suspend fun getReports(): List<Report> {
        return listOf(
            Report(
                id = 1,
                token = ReportToken("1"),
                categoryName = "Kategoria 1",
                name = "Zepsuta lampa",
                description = "Lampa nie działa.",
                position = LatLng.create(52.2101, 21.0635),
                date = Date().toDefaultString(),
                status = "Nowa",
                thumb = Photo.Url("https://naukawpolsce.pap.pl/sites/default/files/styles/strona_glowna_slider_750x420/public/201904/32927972_32927275.jpg?itok=BKlstTWu"),
                smallThumb = null,
                isOwned = null
            ),
            Report(
                id = 2,
                token = ReportToken("2"),
                categoryName = "Kategoria 2",
                name = "Dziura w drodze",
                description = "Dziura w jezdni na ulicy Długiej.",
                position = LatLng.create(52.1101, 21.1635),
                date = Date().toDefaultString(),
                status = "Nowa",
                thumb = Photo.Url("https://upload.wikimedia.org/wikipedia/commons/3/3c/Middle_Age-road.JPG"),
                smallThumb = null,
                isOwned = null
            )
        )
    }

    /**
     * The token argument is never read, so every call yields the same detail. Its header repeats
     * the first sample report's values with LatLngAlt coordinates, followed by an empty
     * change-event list and a null final field.
     */
    override suspend fun getReportDetail(token: ReportToken): ReportDetail {
        return ReportDetail(
            ReportHeader(
                1,
                ReportToken(""),
                "Kategoria 1",
                "Zepsuta lampa",
                "Lampa nie działa.",
                LatLngAlt.create(52.2101, 21.0635),
                Date().toDefaultString(),
                "Nowa",
                "https://naukawpolsce.pap.pl/sites/default/files/styles/strona_glowna_slider_750x420/public/201904/32927972_32927275.jpg?itok=BKlstTWu",
                null,
                null
            ),
            ArrayList<ReportChangeEvent>(),
            null
        )
    }

    /**
     * Always returns Error wrapping a new message-less IllegalStateException. The text is
     * discarded, so any send made against this repository takes the failure branch.
     */
    override suspend fun sendMessage(token: ReportToken, text: String): SendMessageResponse =
        SendMessageResponse.Error(IllegalStateException())
}
