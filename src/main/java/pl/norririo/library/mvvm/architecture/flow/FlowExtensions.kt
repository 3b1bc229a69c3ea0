package pl.norririo.library.mvvm.architecture.flow

import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The channel's values as a flow; each value goes to one collector.
 */
fun <T> Channel<T>.asFlow(): Flow<T> = receiveAsFlow()

/**
 * Starts from the initial state and folds each value of the flow into the current state, until
 * the flow ends or the collecting coroutine is cancelled. Call it on the main thread.
 */
suspend fun <S, R> MediatorLiveData<S>.scanMapFlow(initial: S, flow: Flow<R>, reducer: (S, R) -> S) {
    value = initial
    flow.collect { result -> value = reducer(value ?: initial, result) }
}
