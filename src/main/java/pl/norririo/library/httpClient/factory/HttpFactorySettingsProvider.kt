package pl.norririo.library.httpClient.factory

/**
 * Settings every client of a factory gets.
 */
class HttpFactorySettingsProvider(val timeoutMillis: Long = 30_000)
