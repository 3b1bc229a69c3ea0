/*
 * Declares an HTTP client factory that takes its client creator and settings provider from the
 * constructor and adds no configuration of its own.
 */
package pl.norririo.multiplatform.lukow.configuration

import io.ktor.client.HttpClientConfig
import pl.norririo.library.httpClient.factory.HttpClientCreator
import pl.norririo.library.httpClient.factory.HttpClientFactory
import pl.norririo.library.httpClient.factory.HttpFactorySettingsProvider

class LukowClientFactory(
    override val clientCreator: HttpClientCreator,
    override val settingsProvider: HttpFactorySettingsProvider
) : HttpClientFactory(
) {
    /**
     * The body is empty, so the config passed in is left unchanged.
     */
    override fun additionalClientConfiguration(httpClientConfig: HttpClientConfig<*>) {

    }
}
