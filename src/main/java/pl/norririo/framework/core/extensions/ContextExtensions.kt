package pl.norririo.framework.core.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * Starts the activity with the app's fade between screens.
 */
fun Context.startWithDefaultAnimation(intent: Intent) {
    startActivity(intent)
    (this as? Activity)?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
}

/**
 * Asks the device's maps for directions to the position; without a maps app, shows it on a map.
 */
fun Context.startGoogleMapNavigation(destination: LatLngAlt) {
    val position = "${destination.latitude},${destination.longitude}"
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$position")).setPackage("com.google.android.apps.maps"))
    } catch (exception: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$position?q=$position")))
    }
}
