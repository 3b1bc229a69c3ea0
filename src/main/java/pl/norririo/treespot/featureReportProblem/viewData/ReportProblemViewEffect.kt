/*
 * Names the one-time outcomes the report-problem screen can be sent: missing camera or location
 * permission, a location that cannot load, send success or failure, unauthorized and form errors.
 */
package pl.norririo.treespot.featureReportProblem.viewData

import pl.norririo.library.reportProblemEngineLibrary.model.Errors

sealed class ReportProblemViewEffect {
    object OpenCamera : ReportProblemViewEffect()
    object NoCameraPermission : ReportProblemViewEffect()
    object NoLocationPermission : ReportProblemViewEffect()
    object CannotLoadLocation : ReportProblemViewEffect()
    object SentSuccessfully : ReportProblemViewEffect()
    /**
     * The only variant that carries data, the validation Errors.
     */
    class FormErrors(val errors: Errors) : ReportProblemViewEffect()
    object SendingError : ReportProblemViewEffect()
    object Unauthorized : ReportProblemViewEffect()
}
