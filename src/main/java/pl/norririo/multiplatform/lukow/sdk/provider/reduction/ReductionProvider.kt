/*
 * Fetches a card's reductions over HTTP and returns them decoded, or an HttpError. fetchReductions
 * builds the URL from the base and the card number, sends an authorized GET, reads the body as
 * text, then passes it to tryToDecode. Transport failures and decoding failures stay distinct,
 * with decoding failures reported as HttpError.Unknown.
 */
package pl.norririo.multiplatform.lukow.sdk.provider.reduction

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.flatMap
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.multiplatform.lukow.sdk.card.CardNumber
import pl.norririo.multiplatform.lukow.sdk.credentials.Credentials

class ReductionProvider internal constructor(
    private val client: HttpClient,
    private val baseUrl: String,
    private val credentials: Credentials,
) {

    suspend fun fetchReductions(cardNumber: CardNumber): Result<ReductionsResponse, HttpError> {
        val resource = "$baseUrl/ReductionsWithCardState/${cardNumber.asString()}"
        // Any failure of the authorized GET call is turned into an HttpError before decoding.
        return runCatching {
            client.request(resource) {
                // With expectSuccess set, non-2xx responses throw, so they reach mapError instead
                // of being decoded.
                expectSuccess = true
                header(HttpHeaders.Authorization, credentials.authorizationHeader())
                method = HttpMethod.Get
            }.body<String>()
        }
            .mapError { cause -> cause.mapCallError() }
            .flatMap(::tryToDecode)
    }

    /**
     * Wraps any serialization failure in HttpError.Unknown, so both stages share the HttpError
     * type.
     */
    private fun tryToDecode(string: String): Result<ReductionsResponse, HttpError.Unknown> {
        return runCatching { Serialization.commonJson.decodeFromString(ReductionsResponse.serializer(), string) }
            .mapError { cause -> HttpError.Unknown(cause) }
    }
}
