package pl.norririo.library.mvvm.architecture.error

/**
 * Why a request of a screen failed.
 */
class RequestFailure(cause: Throwable) : Exception(cause.message, cause)
