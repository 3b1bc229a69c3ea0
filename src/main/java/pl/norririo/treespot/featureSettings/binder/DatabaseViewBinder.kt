/*
 * Drives the database section's three views from the settings screen's calls: a progress bar, an
 * info text and one action button. The button serves as retry after an error or as update when the
 * content is outdated. Each call changes only the views it touches, so the caller sets the order,
 * for example hideLoading before showError.
 */
package pl.norririo.treespot.featureSettings.binder

import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import pl.norririo.framework.core_treespot_framework.settings.viewModel.database.LoadingType
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.featureSettings.R

/**
 * The database section of the settings: whether the guide content is the newest, its check or
 * update in progress, an error with a retry, and the update button.
 */
class DatabaseViewBinder(layout: ConstraintLayout) {

    private val infoText: TextView = layout.findViewById(R.id.info_text)
    private val progressView: ProgressBar = layout.findViewById(R.id.progress_view)
    private val actionButton: MaterialButton = layout.findViewById(R.id.action_button)

    fun showLoading(loadingType: LoadingType) {
        progressView.showView()
        actionButton.hideView()
        // Any loading type other than UPDATING shows the checking text.
        infoText.setText(if (loadingType == LoadingType.UPDATING) R.string.database_updating else R.string.database_checking)
    }

    /**
     * Leaves the info text and the button as they are; a following showError or showDbInfo sets
     * them.
     */
    fun hideLoading() = progressView.hideView()

    fun showError(errorMessage: String, retry: () -> Unit) {
        infoText.text = errorMessage
        actionButton.show(R.string.try_again, retry)
    }

    fun hideError() = actionButton.hideView()

    fun showDbInfo(isDatabaseUpToDate: Boolean, update: () -> Unit) {
        infoText.setText(if (isDatabaseUpToDate) R.string.database_up_to_date else R.string.database_outdated)
        if (isDatabaseUpToDate) actionButton.hideView() else actionButton.show(R.string.update_database, update)
    }

    /**
     * The text and click handler are set before the button is shown, so a newly shown button
     * carries the new label and action.
     */
    private fun MaterialButton.show(@StringRes text: Int, click: () -> Unit) {
        setText(text)
        onClick(click)
        showView()
    }
}
