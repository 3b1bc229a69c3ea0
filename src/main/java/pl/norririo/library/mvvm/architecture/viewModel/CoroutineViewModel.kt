package pl.norririo.library.mvvm.architecture.viewModel

/**
 * A coroutine view model with a start-up hook of its own, [doStart].
 */
abstract class CoroutineViewModel : BaseCoroutineViewModel() {
    abstract fun doStart()
}
