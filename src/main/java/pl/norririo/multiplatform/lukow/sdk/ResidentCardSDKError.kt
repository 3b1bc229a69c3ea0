/*
 * Lists the failures the SDK reports and decides which of them justify a fresh discovery lookup.
 */
package pl.norririo.multiplatform.lukow.sdk

import pl.norririo.library.httpClient.error.HttpError

sealed class ResidentCardSDKError {
    data class Http(
        val error: HttpError,
    ) : ResidentCardSDKError()

    /**
     * Only an Http error holding a client NotFound returns true.
     */
    internal fun possibleServerLocationChange(): Boolean {
        return this is Http && error is HttpError.Client.NotFound
    }

    data class CannotConnectToServiceDiscovery(
        val reason: HttpError,
    ) : ResidentCardSDKError()

    object EmptyResult : ResidentCardSDKError()

    object CardNotRegistered : ResidentCardSDKError()
}
