/*
 * Source of the raw service URL that ServiceDiscovery caches; KtorServiceUrlNetworking fetches it
 * over HTTP.
 */
package pl.norririo.multiplatform.lukow.sdk.serviceDiscovery

import com.github.michaelbull.result.Result
import pl.norririo.library.httpClient.error.HttpError

interface ServiceUrlNetworking {
    suspend fun get(): Result<String, HttpError>
}
