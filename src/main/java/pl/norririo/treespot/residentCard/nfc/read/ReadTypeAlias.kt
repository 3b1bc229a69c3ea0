/*
 * Short names for NFC read results: string payloads, NDEF record arrays and a tag technology
 * class.
 */
package pl.norririo.treespot.residentCard.nfc.read

import android.nfc.NdefRecord
import android.nfc.tech.TagTechnology

internal typealias Payload = Array<String>
internal typealias Records = Array<NdefRecord>
internal typealias NfcTech = Class<out TagTechnology>
