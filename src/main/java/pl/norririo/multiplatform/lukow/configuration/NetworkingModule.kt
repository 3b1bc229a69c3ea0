/*
 * Builds a Koin module holding two singletons: a LukowClientFactory wired to a CIO-engine creator
 * and the given settings provider, and an HttpClient that factory creates.
 */
package pl.norririo.multiplatform.lukow.configuration

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.library.httpClient.factory.HttpFactorySettingsProvider

object NetworkingModule {
    operator fun invoke(
        settingsProvider: HttpFactorySettingsProvider
    ): Module {
        return module {
            single<LukowClientFactory> {
                LukowClientFactory(
                    clientCreator = { HttpClient(CIO).config(it) },
                    settingsProvider = settingsProvider
                )
            }
            // Koin builds this client only once, by resolving the factory singleton registered
            // above in the same module.
            single<HttpClient> { get<LukowClientFactory>().create() }
        }
    }
}
