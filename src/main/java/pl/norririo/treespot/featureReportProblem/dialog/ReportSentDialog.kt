/*
 * Shows a confirmation dialog after a report is sent and closes the reporting screen when the
 * dialog goes away. The close button dismisses the dialog, and every dismissal, by that button or
 * any other way, runs through onDismiss, which forwards a back press to the host activity.
 */
package pl.norririo.treespot.featureReportProblem.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.featureReportProblem.databinding.DialogReportSentBinding

class ReportSentDialog : DialogFragment() {

    /**
     * Inflated with the fragment's own layoutInflater, not with the inflater passed to
     * onCreateView.
     */
    private val viewBinding by lazyFragment { DialogReportSentBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        viewBinding.closeButton.onClick { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        requireActivity().onBackPressed()

    }

    companion object {

        fun create() = ReportSentDialog()
    }
}
