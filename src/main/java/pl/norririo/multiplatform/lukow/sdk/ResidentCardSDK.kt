/*
 * Looks up a resident card's state or its reliefs over HTTP, getting the server base URL from
 * service discovery before each call. Both public paths follow the same steps: get the current
 * URL, call a provider built for that URL, and on an error that may mean the server moved, clear
 * the discovery cache, resolve the URL again and retry once. Provider and discovery errors are
 * wrapped into ResidentCardSDKError. Only the first record of a successful response becomes the
 * returned model.
 */
package pl.norririo.multiplatform.lukow.sdk

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError

import io.ktor.client.HttpClient

import pl.norririo.multiplatform.lukow.sdk.card.CardBarCode
import pl.norririo.multiplatform.lukow.sdk.card.CardNumber
import pl.norririo.multiplatform.lukow.sdk.card.CardState
import pl.norririo.multiplatform.lukow.sdk.card.ResidentCard
import pl.norririo.multiplatform.lukow.sdk.credentials.Credentials
import pl.norririo.multiplatform.lukow.sdk.identification.CardIdentification
import pl.norririo.multiplatform.lukow.sdk.provider.card.CardProvider
import pl.norririo.multiplatform.lukow.sdk.provider.card.CardStateResponse
import pl.norririo.multiplatform.lukow.sdk.provider.card.dto.ResidentCardDTO
import pl.norririo.multiplatform.lukow.sdk.provider.reduction.ReductionProvider
import pl.norririo.multiplatform.lukow.sdk.provider.reduction.ReductionsResponse
import pl.norririo.multiplatform.lukow.sdk.relief.Relief
import pl.norririo.multiplatform.lukow.sdk.serviceDiscovery.ServiceDiscovery

/**
 * Each provider is built per call from the shared client and credentials, so the only server state
 * kept between calls is whatever the discovery object caches.
 */
class ResidentCardSDK(
    private val client: HttpClient,
    private val serviceDiscovery: ServiceDiscovery,
    private val credentials: Credentials,
) {

    /**
     * Wraps the number as a CardIdentification and hands it to the private overload, so both
     * public entry points share the retry and validation logic.
     */
    suspend fun fetchCardState(cardNumber: CardNumber) =
        fetchCardState(cardIdentification = CardIdentification.RawNumber(number = cardNumber))

    suspend fun fetchCardState(barCode: CardBarCode) =
        fetchCardState(cardIdentification = CardIdentification.BarCode(code = barCode))

    suspend fun fetchReliefs(cardNumber: CardNumber): Result<List<Relief>, ResidentCardSDKError> {
        // A discovery failure is stored in the same error type as an HTTP failure, so the retry
        // step below handles both the same way.
        var result: Result<ReductionsResponse, ResidentCardSDKError> =
            when (val currentServerUrl = getCurrentServerUrl()) {
                is Ok -> fetchReliefsForUrl(currentServerUrl.value, cardNumber)
                is Err -> Err(error = currentServerUrl.error)
            }

        // On failure, the server may have moved: rediscover it and retry once
        if (result is Err) {
            // Only an Http NotFound gets past tryToDiscoverService. Any other error, including a
            // discovery failure, comes back unchanged and no second request is sent.
            result = when (
                val updatedServerUrl = tryToDiscoverService(
                    error = result.error,
                )
            ) {
                is Ok -> fetchReliefsForUrl(url = updatedServerUrl.value, cardNumber = cardNumber)
                is Err -> Err(error = updatedServerUrl.error)
            }
        }

        return when (result) {
            is Ok -> {
                // An empty result list is reported as EmptyResult rather than as success, and any
                // records after the first are ignored.
                val dto = result.value.result.firstOrNull() ?: return Err(error = ResidentCardSDKError.EmptyResult)
                val relief = dto.asRelief()
                Ok(value = relief)
            }
            is Err -> Err(error = result.error)
        }
    }

    /**
     * Creates a new ReductionProvider for the given URL on every call and wraps its HTTP error as
     * ResidentCardSDKError.Http.
     */
    private suspend fun fetchReliefsForUrl(
        url: String,
        cardNumber: CardNumber,
    ): Result<ReductionsResponse, ResidentCardSDKError.Http> = ReductionProvider(
        client = client,
        baseUrl = url,
        credentials = credentials,
    ).fetchReductions(
        cardNumber = cardNumber,
    ).mapError { httpError ->
        ResidentCardSDKError.Http(error = httpError)
    }

    private suspend fun fetchCardState(cardIdentification: CardIdentification): Result<ResidentCard, ResidentCardSDKError> {
        var result: Result<CardStateResponse, ResidentCardSDKError> =
            when (val currentServerUrl = getCurrentServerUrl()) {
                is Ok -> fetchCardStateFromUrl(currentServerUrl.value, cardIdentification)
                is Err -> Err(error = currentServerUrl.error)
            }

        // On failure, the server may have moved: rediscover it and retry once
        if (result is Err) {
            result = when (
                val updatedServerUrl = tryToDiscoverService(
                    error = result.error,
                )
            ) {
                is Ok -> fetchCardStateFromUrl(
                    url = updatedServerUrl.value,
                    cardIdentification = cardIdentification,
                )
                is Err -> Err(error = updatedServerUrl.error)
            }
        }

        return when (result) {
            is Ok -> {
                // A null here, from an empty list, is handled inside validate.
                val dto = result.value.result.firstOrNull()
                validate(dto = dto)
            }
            is Err -> Err(error = result.error)
        }
    }

    /**
     * Returns the original error unchanged when it does not point to a moved server.
     */
    private suspend fun tryToDiscoverService(error: ResidentCardSDKError): Result<String, ResidentCardSDKError> {
        if (!error.possibleServerLocationChange()) return Err(error = error)

        // This must come before getCurrentServerUrl, or the cached URL that just failed would be
        // returned again.
        serviceDiscovery.clearCache()
        return getCurrentServerUrl()
    }

    private suspend fun getCurrentServerUrl(): Result<String, ResidentCardSDKError> =
        serviceDiscovery.get()
            .mapError { error ->
                ResidentCardSDKError.CannotConnectToServiceDiscovery(reason = error)
            }

    private suspend fun fetchCardStateFromUrl(
        url: String,
        cardIdentification: CardIdentification,
    ): Result<CardStateResponse, ResidentCardSDKError.Http> = CardProvider(
        client = client,
        credentials = credentials,
        baseUrl = url,
    ).fetchCardState(
        cardIdentification = cardIdentification,
    ).mapError { error ->
        ResidentCardSDKError.Http(error = error)
    }

    /**
     * A missing record gives EmptyResult, and a card in the NOT_REGISTERED state gives
     * CardNotRegistered instead of Ok.
     */
    private fun validate(dto: ResidentCardDTO?): Result<ResidentCard, ResidentCardSDKError> {
        if (dto == null) return Err(error = ResidentCardSDKError.EmptyResult)
        val card = dto.asCard()
        if (card.state == CardState.NOT_REGISTERED) return Err(error = ResidentCardSDKError.CardNotRegistered)
        return Ok(value = card)
    }
}
