/*
 * Android view model that owns the shared register-card model and clears it when it is cleared
 * itself. It relays NFC state changes to the UI as events through a flow.
 */
package pl.norririo.treespot.residentCard.register

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.norririo.library.architecture.event.EventChannel
import pl.norririo.library.mvvm.architecture.viewModel.CoroutineViewModel
import pl.norririo.multiplatform.lukow.feature.registerCard.RegisterCardViewModel

class RegisterCardAndroidViewModel :
    CoroutineViewModel(), KoinComponent {

    /**
     * Resolved through Koin on first access.
     */
    val model: RegisterCardViewModel by inject()

    override fun doStart() {}

    override fun onCleared() {
        super.onCleared()
        model.clear()
    }


    private val mutableEventChannel = EventChannel<RegisterCardAndroidViewEvent>()
    /**
     * Must stay below mutableEventChannel, since property initializers run in declaration order.
     */
    val eventFlow: Flow<RegisterCardAndroidViewEvent> = mutableEventChannel.asFlow()

    fun nfcStateChanged(): Job = launch {
        mutableEventChannel.sendEvent(RegisterCardAndroidViewEvent.NfcStateChanged)
    }

}
