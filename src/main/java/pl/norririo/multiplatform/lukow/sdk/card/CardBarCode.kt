/*
 * Wraps a barcode string in its own type; asString returns it unchanged.
 */
package pl.norririo.multiplatform.lukow.sdk.card

data class CardBarCode(private val id: String) {
    fun asString(): String {
        return id
    }
}
