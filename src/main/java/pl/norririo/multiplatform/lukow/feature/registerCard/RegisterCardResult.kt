/*
 * Turns registration outcomes into state reducers: each object's toViewState copies the previous
 * RegisterCardState and changes only isLoading.
 */
package pl.norririo.multiplatform.lukow.feature.registerCard

import pl.norririo.library.architecture.result.ViewResult

sealed class RegisterCardResult : ViewResult<RegisterCardState> {

    object ErrorWhileLoadingCard : RegisterCardResult() {

        override fun toViewState(oldState: RegisterCardState): RegisterCardState {
            return oldState.copy(isLoading = false)
        }
    }

    object CardLoaded : RegisterCardResult() {

        override fun toViewState(oldState: RegisterCardState): RegisterCardState {
            return oldState.copy(isLoading = false)
        }
    }

    object NoNumberInStorage : RegisterCardResult() {

        override fun toViewState(oldState: RegisterCardState): RegisterCardState {
            return oldState.copy(isLoading = false)
        }
    }

    /**
     * This is the only result that sets isLoading to true, and the other three clear it, so
     * loading ends on success, on failure or when no number is stored.
     */
    object CardLoadingStarted : RegisterCardResult() {
        override fun toViewState(oldState: RegisterCardState): RegisterCardState {
            return oldState.copy(isLoading = true)
        }
    }
}
