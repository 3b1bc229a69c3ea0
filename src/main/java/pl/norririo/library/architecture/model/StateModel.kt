package pl.norririo.library.architecture.model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.norririo.library.architecture.event.EventChannel
import pl.norririo.library.architecture.result.ViewResult

/**
 * Platform-free model: results fold into the state, events wait in a queue for one collector.
 * Its work runs in its own scope until clear().
 */
abstract class StateModel<S, R : ViewResult<S>, E>(defaultState: S) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val state = MutableStateFlow(defaultState)
    private val events = EventChannel<E>()

    val stateFlow: Flow<S> = state
    val eventFlow: Flow<E> = events.asFlow()

    protected fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    protected suspend fun sendEvent(event: E) = events.sendEvent(event)

    protected fun sendResult(result: R) = state.update { result.toViewState(it) }

    fun clear() = scope.cancel()
}
