/*
 * Outcome of sending a message: either a ReportDetail on success or the Throwable from the
 * failure.
 */
package pl.norririo.treespot.featureReportProblem.repository

import pl.norririo.library.reportProblemEngineLibrary.detail.ReportDetail

sealed  class SendMessageResponse {
    class Success(val reportDetail: ReportDetail): SendMessageResponse()
    class Error(val t: Throwable): SendMessageResponse()
}
