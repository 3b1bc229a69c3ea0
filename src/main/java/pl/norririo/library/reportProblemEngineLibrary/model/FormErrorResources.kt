/*
 * Turns each report-form field's failed check into a FormError carrying its localized message,
 * with one Resources extension per field. The text comes from getString, so it follows the
 * device's current language, and internal visibility keeps these builders inside the module.
 */
package pl.norririo.library.reportProblemEngineLibrary.model

import android.content.res.Resources
import pl.norririo.library.reportProblemEngineLibrary.R

internal fun Resources.userNameError(): FormError = FormError.UserName(getString(R.string.report_user_name_error))
internal fun Resources.phoneError(): FormError = FormError.Phone(getString(R.string.report_phone_error))
internal fun Resources.bugNameError(): FormError = FormError.BugName(getString(R.string.report_bug_name_error))
internal fun Resources.bugDescriptionError(): FormError =
    FormError.Description(getString(R.string.report_bug_description_error))
internal fun Resources.photoError(): FormError = FormError.Photo(getString(R.string.report_photo_error))
internal fun Resources.locationError(): FormError = FormError.Position(getString(R.string.report_location_error))
internal fun Resources.emailError(): FormError = FormError.Email(getString(R.string.report_email_error))
internal fun Resources.categoryError(): FormError = FormError.CategoryId(getString(R.string.report_category_error))
