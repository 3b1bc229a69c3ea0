/*
 * View state of the registered-card screen, which starts out loading with no error and an empty
 * relief list.
 */
package pl.norririo.multiplatform.lukow.feature.registeredCard

import pl.norririo.multiplatform.lukow.sdk.ResidentCardSDKError
import pl.norririo.multiplatform.lukow.sdk.card.ResidentCard
import pl.norririo.multiplatform.lukow.sdk.relief.Relief

data class RegisteredCardState(
    val card: ResidentCard,
    val isLoading: Boolean = true,
    val error: ResidentCardSDKError? = null,
    val reliefs: List<Relief> = emptyList()
) {

    val isError: Boolean get() = error != null

    /**
     * True only once loading has ended without an error; an empty relief list still counts as
     * success.
     */
    val isSuccess: Boolean get() = !isLoading && error == null

    companion object {

        fun defaultState(card: ResidentCard): RegisteredCardState {
            return RegisteredCardState(card = card)
        }
    }
}
