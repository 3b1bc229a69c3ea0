/*
 * Holds a submit response; a status of "OK" makes isOk true, "ERROR" makes isError true, and any
 * other status makes both false.
 */
package pl.norririo.library.reportProblemEngineLibrary.model

data class SubmitResponse(
    val status: String,
    val code: Int?,
    val message : String?,
    val token : String?,
    val errors : Errors?
) {
    fun isOk() = status == "OK"
    fun isError() = status == "ERROR"
}
