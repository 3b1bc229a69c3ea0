/*
 * Wraps the shared registered-card view model in an Android ViewModel, supplying the card through
 * Koin and clearing the shared model when Android clears this one.
 */
package pl.norririo.treespot.residentCard.register.registered

import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import pl.norririo.multiplatform.lukow.feature.registeredCard.RegisteredCardViewModel
import pl.norririo.multiplatform.lukow.sdk.card.ResidentCard

class RegisteredCardAndroidViewModel(val card: ResidentCard): ViewModel(), KoinComponent {

    /**
     * Koin's inject is lazy, so the model is created with this card on first access.
     */
    val model: RegisteredCardViewModel by inject { parametersOf(card) }

    override fun onCleared() {
        super.onCleared()
        model.clear()
    }
}
