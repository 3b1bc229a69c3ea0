/*
 * Holds server validation messages per form field, each null when that field had no error.
 * toString joins the present messages for display, and toFormErrors turns them into typed
 * FormError values for the UI.
 */
package pl.norririo.library.reportProblemEngineLibrary.model

class Errors( val category_dictionary_id: String?,
               val latitude: String?,
               val longitude: String?,
               val description: String?,
               val email: String?,
               val name: String?,
               val user_name: String?,
               val phone: String?,
               val region_id: String?,
               val upload: String?) {
    /**
     * Joins non-null messages, each quoted and preceded by ": ". Email "bad" and phone "short"
     * give ": "bad", "short"". It yields an empty string when all are null. region_id is not part
     * of this list.
     */
    override fun toString(): String {
        return listOf(category_dictionary_id,
                       latitude,
                       longitude,
                       description,
                       email,
                       name,
                       user_name,
                       phone,
                       upload)
                .filterNotNull()
                .map { "\"$it\"" }
                .let { if (it.isEmpty()) "" else ": " + it.joinToString() }
    }

    /**
     * Maps each non-null message to its FormError subtype in a fixed order, with name becoming
     * BugName and region_id becoming Position. latitude and longitude are not mapped.
     */
    fun toFormErrors(): List<FormError> {
        val formErrors = mutableListOf<FormError>()

        // Local helper that ignores a null error and appends a non-null one.
        fun add(e: FormError?) = e?.let { formErrors.add(e) }

        category_dictionary_id?.let { add(FormError.CategoryId(it)) }
        description?.let { add(FormError.Description(it)) }
        email?.let { add(FormError.Email(it)) }
        name?.let { add(FormError.BugName(it)) }
        user_name?.let { add(FormError.UserName(it)) }
        phone?.let { add(FormError.Phone(it)) }
        region_id?.let { add(FormError.Position(it)) }
        upload?.let { add(FormError.Upload(it)) }

        return formErrors
    }
}
