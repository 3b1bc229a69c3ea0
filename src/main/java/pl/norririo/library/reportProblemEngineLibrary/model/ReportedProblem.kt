/*
 * Models a submitted problem report and turns it into request parameters or validation errors.
 * asRequestList flattens the fields into string key/value pairs, leaving out null values and empty
 * strings. validate asks a BundleReader which fields are required. For each required field that is
 * empty or null, it adds a FormError built from Resources, so the result depends on both the data
 * and the reader's settings.
 */
package pl.norririo.library.reportProblemEngineLibrary.model

import android.content.res.Resources
import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.reportProblemEngineLibrary.bundle.BundleReader
import pl.norririo.library.reportProblemEngineLibrary.configuration.Utils

@Serializable
data class ReportedProblem(
    val selectedCategoryId: Int? = null,
    val userName: String,
    val phoneNumber: String,
    val bugName: String,
    val bugDescription: String,
    val bugPhotoPath: String? = null,
    val bugLocation: LatLng?,
    val emailAddress: String,
    val sendingEmail : Boolean,
    val itemId: Int?,

    ) {
    /**
     * Pairs come out in a fixed order: category, item, latitude and longitude, description, email,
     * name, user name, phone, then notifications. For example, a report with no location and
     * sendingEmail false has no latitude or longitude pairs but ends with receiveNotifications set
     * to "false".
     */
    fun asRequestList(): List<Pair<String, String>> {
        val list = mutableListOf<Pair<String, String>>()

        selectedCategoryId?.let {
            list.addToRequestList(it, "category_dictionary_id")
        }
        itemId?.let {
            list.addToRequestList(it, "item_id")
        }
        bugLocation?.let {
            list.addToRequestList(it.latitude, "latitude")
            list.addToRequestList(it.longitude, "longitude")
        }

        if (bugDescription.isNotEmpty()) list.addToRequestList(bugDescription, key = "description")

        if (emailAddress.isNotEmpty()) list.addToRequestList(emailAddress, key = "email")

        if (bugName.isNotEmpty()) list.addToRequestList(bugName, key = "name")
        if (userName.isNotEmpty()) list.addToRequestList(userName, key = "user_name")
        if (phoneNumber.isNotEmpty()) list.addToRequestList(phoneNumber, key = "phone")
        // This pair is added unconditionally, so the list is never empty.
        list.addToRequestList(sendingEmail, key = "receiveNotifications")

        return list
    }

    /**
     * Any value is turned into text with toString, so 5 becomes "5" and true becomes "true".
     */
    private fun MutableList<Pair<String, String>>.addToRequestList(value: Any, key: String) {
        add(key to value.toString())
    }


    fun validate(
        bundleReader: BundleReader,
        resources: Resources,
    ): List<FormError> {
        return validateWithReader(bundleReader, resources)
    }

    /**
     * Errors are collected in the order of the checks below; an empty list means every required
     * field is filled.
     */
    private fun validateWithReader(
        reader: BundleReader,
        resources: Resources
    ): List<FormError> = mutableListOf<FormError>().apply {
        addError(isEmpty({ this@ReportedProblem.userName.isEmpty() },
            reader.requiredUserName()) { resources.userNameError() })
        addError(isEmpty({ this@ReportedProblem.phoneNumber.isEmpty() },
            reader.requiredPhone()) { resources.phoneError() })
        addError(isEmpty({ this@ReportedProblem.bugName.isEmpty() },
            reader.requiredBugName()) { resources.bugNameError() })
        addError(isEmpty({ this@ReportedProblem.bugDescription.isEmpty() },
            reader.requiredBugDescription()) { resources.bugDescriptionError() })
        addError(isEmpty({ this@ReportedProblem.bugPhotoPath == null },
            reader.requiredPhoto()) { resources.photoError() })
        addError(isEmpty({ this@ReportedProblem.bugLocation == null },
            reader.requiredLocation()) { resources.locationError() })
        // A non-empty address that Utils.isValidEmail rejects also yields the email error, but
        // only when the reader requires an email.
        addError(isEmpty({
            this@ReportedProblem.emailAddress.isEmpty() || !Utils.isValidEmail(this@ReportedProblem.emailAddress)
        }, reader.requiredEmail()) { resources.emailError() })
        addError(isEmpty({ this@ReportedProblem.selectedCategoryId == null },
            reader.requiredCategory()) { resources.categoryError() })
    }

    private fun Resources.resourceString(id: Int): String {
        return getString(id)
    }
}

/**
 * A null error is ignored, so only failed checks add to the list.
 */
internal fun MutableList<FormError>.addError(error: FormError?) = error?.let { add(element = it) }

/**
 * The emptiness test and the error builder are lambdas, so neither runs unless required is true,
 * and the error is built only for an empty field.
 */
private fun isEmpty(
    fieldIsEmpty: () -> Boolean,
    required: Boolean,
    onEmptyError: () -> FormError
): FormError? {
    return if (required && fieldIsEmpty()) {
        onEmptyError()
    } else {
        null
    }
}
