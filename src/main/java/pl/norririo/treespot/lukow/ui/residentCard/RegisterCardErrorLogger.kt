/*
 * Logs resident card SDK failures through the given Logger. HTTP failures are handed to
 * logHttpError, with a key that says which connection failed: the card server or service
 * discovery. Unregistered cards and empty results are logged as fixed messages.
 */
package pl.norririo.treespot.lukow.ui.residentCard

import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.debugMessage
import pl.norririo.library.logs.logger.Logger
import pl.norririo.multiplatform.lukow.sdk.ResidentCardSDKError

class RegisterCardErrorLogger(private val logger: Logger) {

    suspend fun logError(cardError: ResidentCardSDKError) {
        when (cardError) {
            is ResidentCardSDKError.Http -> {
                logHttpError(cardError.error, key = "ConnectionToResidentCardServer")
            }

            is ResidentCardSDKError.CannotConnectToServiceDiscovery -> {
                logHttpError(cardError.reason, key = "ConnectionToResidentCardServiceDiscovery")
            }

            ResidentCardSDKError.CardNotRegistered -> {
                logger.error("Card not registered")
            }

            ResidentCardSDKError.EmptyResult -> {
                logger.error("No info about this card")
            }
        }
    }

    private suspend fun logHttpError(httpError: HttpError, key: String) {
        // A NoInternet error is dropped without any log entry. Every other HttpError is logged as
        // its debug message under the key the caller passed in.
        when (httpError) {
            is HttpError.NoInternet -> {
                // ignore
            }

            else -> {
                logger.error(httpError.debugMessage(), key)
            }
        }
    }
}
