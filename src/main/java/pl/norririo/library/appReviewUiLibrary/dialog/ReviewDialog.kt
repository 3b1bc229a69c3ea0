/*
 * Builds a two-button alert that asks for a store review. The positive button opens this app's
 * store page in a browser, and the page is addressed by the app's package name. The negative
 * button only closes the dialog.
 */
package pl.norririo.library.appReviewUiLibrary.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import pl.norririo.library.android_utils_library.openBrowser
import pl.norririo.library.appReviewUiLibrary.R

/**
 * Asks the user to review the app in the store.
 */
class ReviewDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.review_title)
            .setMessage(R.string.review_message)
            .setPositiveButton(R.string.review_rate) { _, _ ->
                requireContext().openBrowser("https://play.google.com/store/apps/details?id=${requireContext().packageName}")
            }
            .setNegativeButton(R.string.review_later, null)
            .create()
    }
}
