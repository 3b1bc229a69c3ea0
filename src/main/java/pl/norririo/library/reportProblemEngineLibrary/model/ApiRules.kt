/*
 * Rules response with optional title, content and agreement texts, plus status.
 */
package pl.norririo.library.reportProblemEngineLibrary.model

data class ApiRules(
        val title:String?,
        val content:String?,
        val agreements:List<String>?,
        val status : String
)
