package pl.norririo.library.httpClient.factory

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout

/**
 * Builds a client on the engine of the given creator.
 */
typealias HttpClientCreator = (HttpClientConfig<*>.() -> Unit) -> HttpClient

/**
 * Makes clients with the timeout of [settingsProvider], then the subclass's own configuration.
 */
abstract class HttpClientFactory {

    abstract val clientCreator: HttpClientCreator

    abstract val settingsProvider: HttpFactorySettingsProvider

    open fun additionalClientConfiguration(httpClientConfig: HttpClientConfig<*>) {}

    fun create(): HttpClient = clientCreator {
        install(HttpTimeout) {
            requestTimeoutMillis = settingsProvider.timeoutMillis
            connectTimeoutMillis = settingsProvider.timeoutMillis
        }
        additionalClientConfiguration(this)
    }
}
