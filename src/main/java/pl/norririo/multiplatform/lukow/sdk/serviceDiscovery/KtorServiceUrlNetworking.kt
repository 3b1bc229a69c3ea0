/*
 * Fetches the service base URL over HTTP and unwraps it from a JSON envelope. get sends an
 * authorized GET to the companion's serviceDiscoveryUrl and reads the body as text. Any thrown
 * exception is turned into an HttpError by mapCallError. Only a successful body reaches
 * extractUrl, which decodes it as GenericServerResponse<String> and returns the first entry of
 * result.
 */
package pl.norririo.multiplatform.lukow.sdk.serviceDiscovery

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.andThen
import com.github.michaelbull.result.map
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.accept
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import kotlinx.serialization.decodeFromString
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.multiplatform.lukow.sdk.credentials.Credentials
import pl.norririo.multiplatform.lukow.sdk.provider.GenericServerResponse

internal class KtorServiceUrlNetworking(
    private val httpClient: HttpClient,
    private val credentials: Credentials,
) : ServiceUrlNetworking {
    override suspend fun get(): Result<String, HttpError> =
        runCatching {
            httpClient.request {
                url(serviceDiscoveryUrl)
                // Non-2xx statuses then throw, so they become an HttpError through mapCallError
                // instead of being parsed as a URL.
                expectSuccess = true
                accept(ContentType.Application.Json)
                // The header value is built from credentials on every call, so changed credentials
                // apply to the next request.
                header(HttpHeaders.Authorization, credentials.authorizationHeader())
                method = HttpMethod.Get
            }.body<String>()
        }
            .mapError { it.mapCallError() }
            .andThen { extractUrl(it) }

    private fun extractUrl(response: String): Result<String, HttpError> {
        // An empty result list makes first() throw inside runCatching, so it fails the same way as
        // malformed JSON.
        return runCatching { Serialization.commonJson.decodeFromString<GenericServerResponse<String>>(response).result.first() }
            .mapError { throwable -> HttpError.Unknown(IllegalStateException("Cannot extract URL from response $response", throwable)) }
    }

    companion object {
        /**
         * A var, so runs and tests can point service discovery at another server.
         */
        var serviceDiscoveryUrl = "https://service-discovery.example/kmisapi211urlinfo.dll/datasnap/km/THttpBusPCUrlInfo/URL/CLIENTID"
    }
}
