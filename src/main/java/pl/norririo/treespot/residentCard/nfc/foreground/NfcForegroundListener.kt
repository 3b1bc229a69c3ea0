/*
 * Routes NFC tag scans to the given activity while it is in front, by registering foreground
 * dispatch on the default adapter and removing it again; on a device with no adapter both calls do
 * nothing.
 */
package pl.norririo.treespot.residentCard.nfc.foreground

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable

class NfcForegroundListener(
    private val activity: Activity,
    private val nfcManager: NfcManager
) {

    fun enableNFCInForeground() {
        // SINGLE_TOP hands scans to the running activity's onNewIntent instead of starting a new
        // copy, and the intent is mutable so the system can add the tag extras.
        val pendingIntent = PendingIntent.getActivity(
            activity,
            0,
            Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
            PendingIntent.FLAG_MUTABLE
        )

        val techDiscovered = IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)
        val ndefDetected = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
        val tagDetected = IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)

        val filters = arrayOf(techDiscovered, tagDetected, ndefDetected)

        // Each inner array is matched on its own, so a tag with either Ndef or NdefFormatable
        // passes.
        val techList = arrayOf(
            arrayOf(Ndef::class.java.name),
            arrayOf(NdefFormatable::class.java.name)
        )

        nfcManager.defaultAdapter?.enableForegroundDispatch(
            activity,
            pendingIntent,
            filters,
            techList
        )
    }

    fun disableNFCInForeground() {
        nfcManager.defaultAdapter?.disableForegroundDispatch(activity)
    }
}
