/*
 * Events of card registration: a loaded card, a load failure with the SDK error and the
 * identification tried, an empty storage, or an empty barcode.
 */
package pl.norririo.multiplatform.lukow.feature.registerCard

import pl.norririo.multiplatform.lukow.sdk.ResidentCardSDKError
import pl.norririo.multiplatform.lukow.sdk.card.ResidentCard
import pl.norririo.multiplatform.lukow.sdk.identification.CardIdentification

sealed class RegisterCardEvent {

    class CardLoaded(
        val card: ResidentCard,
    ) : RegisterCardEvent()

    class ErrorWhileLoadingCard(
        val error: ResidentCardSDKError,
        val identification: CardIdentification,
    ) : RegisterCardEvent()

    object NoNumberInStorage: RegisterCardEvent()

    object CardBarCodeCannotBeEmpty: RegisterCardEvent()
}
