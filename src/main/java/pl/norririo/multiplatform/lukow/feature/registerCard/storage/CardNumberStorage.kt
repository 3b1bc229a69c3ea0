/*
 * Stores one card number under a single fixed key in a Settings store: save overwrites any earlier
 * number, get rebuilds a CardNumber or returns null, and clear deletes it.
 */
package pl.norririo.multiplatform.lukow.feature.registerCard.storage

import com.russhwolf.settings.Settings
import pl.norririo.multiplatform.lukow.sdk.card.CardNumber

class CardNumberStorage(
    private val settings: Settings,
) {

    private val cardNumberKey = "CARD_NUMBER"

    fun save(cardNumber: CardNumber) {
        settings.putString(cardNumberKey, cardNumber.asString())
    }

    /**
     * Returns null when nothing was saved or after clear.
     */
    fun get(): CardNumber? = settings.getStringOrNull(cardNumberKey)?.let(::CardNumber)

    fun clear() {
        settings.remove(cardNumberKey)
    }
}
