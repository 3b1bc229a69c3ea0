/*
 * Serializable wrapper around a card number string; notRegistered holds the fixed id "0".
 */
package pl.norririo.multiplatform.lukow.sdk.card

import kotlinx.serialization.Serializable

@Serializable
data class CardNumber(private val id: String) {
    fun asString(): String {
        return id
    }

    companion object {
        val notRegistered = CardNumber("0");
    }
}
