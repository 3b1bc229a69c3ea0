/*
 * Fetches a card's state over HTTP, addressed by card number or by bar code. Both paths send an
 * authorized GET that expects JSON, read the body as text, map any thrown failure to an HttpError,
 * and then decode the text into a CardStateResponse. The CardIdentification overload picks the
 * matching path.
 */
package pl.norririo.multiplatform.lukow.sdk.provider.card

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.andThen
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.multiplatform.lukow.sdk.card.CardBarCode
import pl.norririo.multiplatform.lukow.sdk.card.CardNumber
import pl.norririo.multiplatform.lukow.sdk.credentials.Credentials
import pl.norririo.multiplatform.lukow.sdk.identification.CardIdentification

/**
 * The base URL is joined to the path with a slash, so a trailing slash in baseUrl would produce a
 * double slash.
 */
internal class CardProvider(
    private val client: HttpClient,
    private val credentials: Credentials,
    private val baseUrl: String,
) {

    /**
     * Requests baseUrl + "/CardState/" + the number's string form.
     */
    internal suspend fun fetchCardState(cardNumber: CardNumber): Result<CardStateResponse, HttpError> {
        // Anything thrown while sending the request or reading the body becomes an Err through
        // mapCallError.
        return runCatching {
            client.get("$baseUrl/CardState/${cardNumber.asString()}") {
                // A non-2xx status throws here, so it is never decoded as a card state.
                expectSuccess = true
                header(HttpHeaders.Authorization, credentials.authorizationHeader())
                // The body is read as raw text and decoded separately, so a parse error becomes
                // HttpError.Unknown.
                accept(ContentType.Application.Json)
            }.body<String>()
        }
            .mapError(Throwable::mapCallError)
            .andThen(::tryToDecode)
    }

    /**
     * Same flow as the number overload, but it uses the CardStateFromBarCode endpoint.
     */
    internal suspend fun fetchCardState(barCode: CardBarCode): Result<CardStateResponse, HttpError> {
        return runCatching {
            client.get("$baseUrl/CardStateFromBarCode/${barCode.asString()}") {
                expectSuccess = true
                header(HttpHeaders.Authorization, credentials.authorizationHeader())
                accept(ContentType.Application.Json)
            }.body<String>()
        }
            .mapError(Throwable::mapCallError)
            .andThen(::tryToDecode)
    }

    // Decoding failures are reported as an unknown HTTP error.
    private fun tryToDecode(body: String): Result<CardStateResponse, HttpError.Unknown> =
        runCatching { Serialization.commonJson.decodeFromString(CardStateResponse.serializer(), body) }
            .mapError { HttpError.Unknown(it) }

    /**
     * Because CardIdentification is sealed, this when is exhaustive, and a new subclass would not
     * compile until it is handled here.
     */
    suspend fun fetchCardState(cardIdentification: CardIdentification): Result<CardStateResponse, HttpError> =
        when (cardIdentification) {
            is CardIdentification.BarCode -> fetchCardState(cardIdentification.code)
            is CardIdentification.RawNumber -> fetchCardState(cardIdentification.number)
        }
}
