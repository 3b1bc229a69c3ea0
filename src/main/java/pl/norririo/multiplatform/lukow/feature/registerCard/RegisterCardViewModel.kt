/*
 * Registers a resident card and remembers it. On creation it reads a stored card number and
 * fetches that card through the SDK, or reports that storage is empty. Callers can also register
 * by number or bar code; each lookup sends CardLoadingStarted and passes the SDK result to
 * handleResult. A success saves the returned card's number, so the next start reloads it, and each
 * outcome emits an event plus a result.
 */
package pl.norririo.multiplatform.lukow.feature.registerCard

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import pl.norririo.library.architecture.model.StateModel
import pl.norririo.multiplatform.lukow.feature.registerCard.storage.CardNumberStorage
import pl.norririo.multiplatform.lukow.sdk.ResidentCardSDK
import pl.norririo.multiplatform.lukow.sdk.ResidentCardSDKError
import pl.norririo.multiplatform.lukow.sdk.card.CardBarCode
import pl.norririo.multiplatform.lukow.sdk.card.CardNumber
import pl.norririo.multiplatform.lukow.sdk.card.ResidentCard
import pl.norririo.multiplatform.lukow.sdk.identification.CardIdentification

class RegisterCardViewModel(
    private val sdk: ResidentCardSDK,
    private val storage: CardNumberStorage,
) : StateModel<RegisterCardState, RegisterCardResult, RegisterCardEvent>(RegisterCardState()) {

    init {
        launch {
            val savedCardNumber = storage.get()
            // A blank saved number counts as absent, so the empty-storage path runs instead of a
            // fetch.
            if (savedCardNumber != null && savedCardNumber.asString().isNotBlank()) registerCardNumber(savedCardNumber)
            else {
                // Both an event and a result are sent here, as for every other outcome.
                sendEvent(RegisterCardEvent.NoNumberInStorage)
                sendResult(RegisterCardResult.NoNumberInStorage)
            }
        }
    }

    fun registerCardNumber(cardNumber: CardNumber) {
        val cardIdentification = CardIdentification.RawNumber(cardNumber)

        launch {
            sendResult(RegisterCardResult.CardLoadingStarted)
            val result = sdk.fetchCardState(cardNumber = cardNumber)

            handleResult(result, cardIdentification)
        }
    }

    fun registerCardBarCode(cardBarCode: CardBarCode) {
        val cardIdentification = CardIdentification.BarCode(cardBarCode)

        launch {
            // A blank bar code only emits an event, with no loading result, so the state is not
            // moved to loading.
            if (cardBarCode.asString().isBlank()) sendEvent(RegisterCardEvent.CardBarCodeCannotBeEmpty)
            else {
                sendResult(RegisterCardResult.CardLoadingStarted)
                val result = sdk.fetchCardState(barCode = cardBarCode)

                handleResult(result, cardIdentification)
            }
        }
    }

    /**
     * Repeats the original kind of lookup: a failed bar code lookup is retried by bar code, a
     * failed number lookup by number.
     */
    fun tryAgain(cardIdentification: CardIdentification) {
        when (cardIdentification) {
            is CardIdentification.BarCode -> registerCardBarCode(cardIdentification.code)
            is CardIdentification.RawNumber -> registerCardNumber(cardIdentification.number)
        }
    }

    private suspend fun handleResult(
        result: Result<ResidentCard, ResidentCardSDKError>,
        cardIdentification: CardIdentification,
    ) {
        // Storage is written before any event and uses the number from the returned card, so a bar
        // code lookup also saves the card's number.
        if (result is Ok) storage.save(cardNumber = result.value.cardNumber)

        // Each branch sends its event first, then its result.
        result.onSuccess { card ->
            sendEvent(
                RegisterCardEvent.CardLoaded(card)
            )
        }.onSuccess {
            sendResult(RegisterCardResult.CardLoaded)
        }.onFailure { error ->
            sendEvent(
                RegisterCardEvent.ErrorWhileLoadingCard(
                    error = error,
                    identification = cardIdentification
                )
            )
        }.onFailure {
            sendResult(RegisterCardResult.ErrorWhileLoadingCard)
        }
    }

}
