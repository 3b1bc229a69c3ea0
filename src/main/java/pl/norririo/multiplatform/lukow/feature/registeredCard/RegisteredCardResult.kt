/*
 * Turns each outcome of a relief fetch into a new RegisteredCardState by copying the previous
 * state, so any field a result does not set carries over unchanged.
 */
package pl.norririo.multiplatform.lukow.feature.registeredCard

import pl.norririo.library.architecture.result.ViewResult
import pl.norririo.multiplatform.lukow.sdk.ResidentCardSDKError
import pl.norririo.multiplatform.lukow.sdk.relief.Relief

sealed class RegisteredCardResult : ViewResult<RegisteredCardState> {

    object Loading : RegisteredCardResult() {
        /**
         * Also clears an earlier error, so a retry hides the old failure while it loads.
         */
        override fun toViewState(oldState: RegisteredCardState): RegisteredCardState {
            return oldState.copy(
                isLoading = true,
                error = null,
            )
        }
    }

    class ReliefsLoaded(private val reliefs: List<Relief>) : RegisteredCardResult() {
        override fun toViewState(oldState: RegisteredCardState): RegisteredCardState {
            // Ends loading and replaces the relief list as a whole.
            return oldState.copy(
                isLoading = false,
                error = null,
                reliefs = reliefs,
            )
        }
    }

    class Error(private val error: ResidentCardSDKError) : RegisteredCardResult() {
        override fun toViewState(oldState: RegisteredCardState): RegisteredCardState {
            // The reliefs are not touched, so a failed retry keeps any previously loaded list
            // alongside the error.
            return oldState.copy(
                isLoading = false,
                error = error,
            )
        }
    }
}
