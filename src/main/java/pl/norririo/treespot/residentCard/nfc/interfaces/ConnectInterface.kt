/*
 * Declares a single operation that tries to connect to a scanned tag.
 */
package pl.norririo.treespot.residentCard.nfc.interfaces

import android.nfc.Tag

internal interface ConnectInterface {

    fun attemptConnect(tag: Tag)
}
