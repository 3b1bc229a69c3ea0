package pl.norririo.library.httpClient.error

/**
 * Why an HTTP call failed; [cause] is what the client threw.
 */
sealed class HttpError(val cause: Throwable) {

    /**
     * A 4xx answer; the three kinds callers tell apart have classes of their own.
     */
    open class Client(val status: Int, cause: Throwable) : HttpError(cause) {
        class NotFound(cause: Throwable) : Client(404, cause)
        class Forbidden(cause: Throwable) : Client(403, cause)
        class Unauthorized(cause: Throwable) : Client(401, cause)
    }

    class Server(val status: Int, cause: Throwable) : HttpError(cause)
    class Redirect(val status: Int, cause: Throwable) : HttpError(cause)
    class Other(cause: Throwable) : HttpError(cause)
    class Timeout(cause: Throwable) : HttpError(cause)
    class NoInternet(cause: Throwable) : HttpError(cause)
    class Unknown(cause: Throwable) : HttpError(cause)
}
