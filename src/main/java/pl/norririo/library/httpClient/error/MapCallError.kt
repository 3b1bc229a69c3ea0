/*
 * Maps a Ktor failure to an HttpError. Response exceptions are sorted by their subclass, and
 * client errors also by status. Timeouts come next, then any other IOException or an unresolved
 * address, which counts as no internet. Everything else is Unknown. The timeout check must stay
 * before the IOException check, because SocketTimeoutException is an IOException.
 */
package pl.norririo.library.httpClient.error

import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.ServerResponseException
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException

/**
 * Sorts what a ktor call threw: an answer by its status, a timeout, no connection, else Unknown.
 */
fun Throwable.mapCallError(): HttpError = when (this) {
    is ClientRequestException -> when (response.status.value) {
        // 401, 403 and 404 get their own classes; any other 4xx keeps its status in the general
        // Client class.
        401 -> HttpError.Client.Unauthorized(this)
        403 -> HttpError.Client.Forbidden(this)
        404 -> HttpError.Client.NotFound(this)
        else -> HttpError.Client(response.status.value, this)
    }
    is ServerResponseException -> HttpError.Server(response.status.value, this)
    is RedirectResponseException -> HttpError.Redirect(response.status.value, this)
    is ResponseException -> HttpError.Other(this)
    is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException -> HttpError.Timeout(this)
    is IOException, is UnresolvedAddressException -> HttpError.NoInternet(this)
    else -> HttpError.Unknown(this)
}

fun HttpError.debugMessage(): String = "${this::class.simpleName}: ${cause.message}"
