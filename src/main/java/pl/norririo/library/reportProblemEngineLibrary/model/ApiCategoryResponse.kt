/*
 * Internal response shape: the category list plus the response status string.
 */
package pl.norririo.library.reportProblemEngineLibrary.model

internal data class ApiCategoryResponse(
        val categories:List<Category>,
        val status : String
)
