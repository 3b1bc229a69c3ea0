/*
 * Keeps the discovered service URL in Settings under key, so the network is queried only while
 * nothing usable is stored.
 */
package pl.norririo.multiplatform.lukow.sdk.serviceDiscovery

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.map
import com.github.michaelbull.result.onSuccess
import com.russhwolf.settings.Settings
import pl.norririo.library.httpClient.error.HttpError

class ServiceDiscovery internal constructor(
    internal val urlProvider: ServiceUrlNetworking,
    internal val cache: Settings,
) {

    suspend fun get(): Result<String, HttpError> {
        // Absent keys read as an empty string, and blank values count as missing, so they trigger
        // a fresh fetch.
        getUrlFromCache()?.let { return Ok(it) }

        return urlProvider.get()
            .map { it.removeSuffix("/") }
            .onSuccess(::saveInCache)
    }

    internal fun clearCache() {
        cache.remove(key)
    }

    private fun saveInCache(urlValue: String) {
        cache.putString(key, urlValue)
    }

    private fun getUrlFromCache(): String? =
        cache
            .getString(key)
            .ifBlank { null }

    companion object {
        const val key = "SERVICE_URL"
    }
}
