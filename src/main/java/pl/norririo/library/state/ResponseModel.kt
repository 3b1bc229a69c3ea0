package pl.norririo.library.state

/**
 * What a request brought: its data, or nothing because it failed.
 */
sealed class ResponseModel<out T> {
    class Success<T>(val data: T) : ResponseModel<T>()

    object Failure : ResponseModel<Nothing>()
}
