/*
 * Bundles NFC access for an activity: it gets the system NfcManager once and shares it with
 * helpers that switch foreground tag dispatch on and off and report device support. Callers pair
 * startListening with stopListening, then pass each delivered intent to readTagId to wrap the
 * scanned tag's identifier.
 */
package pl.norririo.treespot.residentCard.nfc

import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.Tag
import androidx.appcompat.app.AppCompatActivity
import pl.norririo.treespot.residentCard.nfc.foreground.NfcForegroundListener
import pl.norririo.treespot.residentCard.nfc.read.ReadNFC
import pl.norririo.treespot.residentCard.nfc.supportCheck.NfcSupportCheck
import pl.norririo.treespot.residentCard.nfc.supportCheck.NfcSupportResult
import pl.norririo.treespot.residentCard.nfc.tagId.NfcTagId

class NfcFacade(
    activity: AppCompatActivity
) {

    private val manager = activity.getSystemService(Context.NFC_SERVICE) as NfcManager
    private val readNFC = ReadNFC(activity, manager)

    private val nfcForegroundListener = NfcForegroundListener(activity, manager)

    private val nfcSupportCheck = NfcSupportCheck(manager)

    fun startListening() {
        nfcForegroundListener.enableNFCInForeground()
    }

    fun stopListening() {
        nfcForegroundListener.disableNFCInForeground()
    }

    fun readTagId(intent: Intent): NfcTagId? {
        val nfcTag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
        // Yields null when the intent carries no tag extra or the tag has no id.
        return nfcTag?.id?.let { NfcTagId(it) }
    }

    fun checkSupport(): NfcSupportResult {
        return nfcSupportCheck.hasSupport()
    }
}
