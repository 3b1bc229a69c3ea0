/*
 * Drives the registered-card screen: at creation and on tryAgain it fetches reliefs for an active
 * card, sending Loading and then either ReliefsLoaded or Error through sendResult. removeCard
 * clears the stored number and then emits CardRemoved.
 */
package pl.norririo.multiplatform.lukow.feature.registeredCard

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import kotlinx.coroutines.Job
import pl.norririo.library.architecture.model.StateModel
import pl.norririo.multiplatform.lukow.feature.registerCard.storage.CardNumberStorage
import pl.norririo.multiplatform.lukow.sdk.ResidentCardSDK
import pl.norririo.multiplatform.lukow.sdk.card.CardNumber
import pl.norririo.multiplatform.lukow.sdk.card.ResidentCard

class RegisteredCardViewModel(
    val sdk: ResidentCardSDK,
    val storage: CardNumberStorage,
    val card: ResidentCard,
) : StateModel<RegisteredCardState, RegisteredCardResult, RegisteredCardEvent>(
    defaultState = RegisteredCardState(card),
) {

    init {
        launch {
            // An inactive card never triggers a fetch, so the state keeps its default isLoading of
            // true.
            if (card.isActive) {
                fetchReliefs(card.cardNumber)
            }
        }
    }

    private suspend fun fetchReliefs(cardNumber: CardNumber) {
        sendResult(RegisteredCardResult.Loading)
        val result = sdk.fetchReliefs(cardNumber)
        if (result is Ok) {
            sendResult(RegisteredCardResult.ReliefsLoaded(result.value))
        }
        if (result is Err) {
            sendResult(RegisteredCardResult.Error(result.error))
        }
    }

    /**
     * Returns the Job so a caller can wait for the removal to finish.
     */
    fun removeCard(): Job = launch {
        // Clearing runs before the event, so anything that handles CardRemoved finds no stored
        // number.
        storage.clear()
        sendEvent(RegisteredCardEvent.CardRemoved)
    }

    fun tryAgain() {
        launch {
            if (card.isActive) {
                fetchReliefs(card.cardNumber)
            }
        }
    }
}
