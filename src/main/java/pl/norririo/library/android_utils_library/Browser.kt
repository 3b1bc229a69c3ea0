package pl.norririo.library.android_utils_library

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

/**
 * Opens the address in the device's browser; an address without a scheme gets "https://".
 */
@JvmName("openBrowserIn")
fun Context.openBrowser(url: String) {
    val address = if (url.contains("://")) url else "https://$url"
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(address)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (exception: ActivityNotFoundException) {
        Toast.makeText(this, address, Toast.LENGTH_LONG).show()
    }
}

fun openBrowser(context: Context, url: String) = context.openBrowser(url)
