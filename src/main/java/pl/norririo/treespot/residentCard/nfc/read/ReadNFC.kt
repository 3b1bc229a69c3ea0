package pl.norririo.treespot.residentCard.nfc.read

import android.nfc.NfcManager
import androidx.appcompat.app.AppCompatActivity

/**
 * The tag reader of an activity; the card screen reads only a tag's id, through NfcFacade.
 */
internal class ReadNFC(
    private val activity: AppCompatActivity,
    private val nfcManager: NfcManager
)
