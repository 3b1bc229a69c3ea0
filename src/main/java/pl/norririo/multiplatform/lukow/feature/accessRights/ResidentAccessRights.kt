/*
 * Reports whether the card-number storage returns a non-null value, asking it again on every call.
 */
package pl.norririo.multiplatform.lukow.feature.accessRights

import pl.norririo.multiplatform.lukow.feature.registerCard.storage.CardNumberStorage

class ResidentAccessRights(
    private val storage: CardNumberStorage,
) {

    fun hasSavedCard(): Boolean {
        return storage.get() != null
    }
}
