/*
 * Shows a one-off dialog built from ErrorData. It fills the header, message and icon from the
 * context, and its optional action button and close button each dismiss the dialog before running
 * their callbacks.
 */
package pl.norririo.treespot.residentCard.register.error

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.residentCard.R
import pl.norririo.treespot.residentCard.databinding.DialogErrorBinding

internal class ErrorDialog(private val layoutRes: Int = R.layout.dialog_error) {
    fun show(context: Context, data: ErrorData) {
        val dialog = Dialog(context)
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(layoutRes)
        // Binding works only after setContentView, and the layout must contain error_dialog_root.
        val binding = DialogErrorBinding.bind(dialog.findViewById<ViewGroup>(R.id.error_dialog_root))
        data.button?.let { button ->
            binding.dialogButton.showView()
            binding.dialogButton.onClick {
                dialog.dismiss()
                button.listener()
            }
        } ?: binding.dialogButton.hideView()
        binding.closeButton.onClick {
            dialog.dismiss()
            data.onCloseClick?.invoke()
        }
        binding.errorHeader.text = data.header.getText(context)
        binding.errorMessage.text = data.message.getText(context)
        data.icon.load(context).loadInto(binding.errorIcon)
        dialog.show()
    }
}
