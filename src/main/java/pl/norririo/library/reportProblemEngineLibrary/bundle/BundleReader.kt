package pl.norririo.library.reportProblemEngineLibrary.bundle

import android.os.Bundle

/**
 * Reads which fields of a report are required from the bundle the form was opened with; a field
 * the bundle does not name is optional.
 */
class BundleReader(private val bundle: Bundle) {
    fun requiredUserName() = bundle.getBoolean(USER_NAME)
    fun requiredPhone() = bundle.getBoolean(PHONE)
    fun requiredBugName() = bundle.getBoolean(BUG_NAME)
    fun requiredBugDescription() = bundle.getBoolean(BUG_DESCRIPTION)
    fun requiredPhoto() = bundle.getBoolean(PHOTO)
    fun requiredLocation() = bundle.getBoolean(LOCATION)
    fun requiredEmail() = bundle.getBoolean(EMAIL)
    fun requiredCategory() = bundle.getBoolean(CATEGORY)

    companion object {
        const val USER_NAME = "REQUIRED_USER_NAME"
        const val PHONE = "REQUIRED_PHONE"
        const val BUG_NAME = "REQUIRED_BUG_NAME"
        const val BUG_DESCRIPTION = "REQUIRED_BUG_DESCRIPTION"
        const val PHOTO = "REQUIRED_PHOTO"
        const val LOCATION = "REQUIRED_LOCATION"
        const val EMAIL = "REQUIRED_EMAIL"
        const val CATEGORY = "REQUIRED_CATEGORY"
    }
}
