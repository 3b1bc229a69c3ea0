package pl.norririo.treespot.treespotCommon.baseItem

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns

data class EmailAddress(val address: String) {
    fun isValid() = Patterns.EMAIL_ADDRESS.matcher(address).matches()

    /**
     * Opens the device's mail app on a new message to this address.
     */
    fun writeTo(context: Context) = context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))
}
