package pl.norririo.treespot.treespotCommon.baseItem

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentManager

/**
 * One or more phone numbers, as the guide gives them, separated by commas or semicolons.
 */
data class PhoneNumbers(val numbers: String) {

    private val list get() = numbers.split(',', ';').map(String::trim).filter(String::isNotEmpty)

    fun isNotEmpty() = list.isNotEmpty()

    /**
     * Opens the dialer on the number; with several, lets the user choose one first.
     */
    @Suppress("UNUSED_PARAMETER")
    fun openDialer(context: Context, fragmentManager: FragmentManager) {
        val numbers = list
        val dial = { number: String -> context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${number.replace(" ", "")}"))) }
        if (numbers.size == 1) {
            dial(numbers.single())
        } else {
            AlertDialog.Builder(context).setItems(numbers.toTypedArray()) { _, which -> dial(numbers[which]) }.show()
        }
    }
}
