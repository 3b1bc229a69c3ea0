package org.slf4j.impl

import kotlinx.coroutines.GlobalScope
import org.slf4j.ILoggerFactory
import org.slf4j.Logger
import pl.norririo.library.logs.LoggerFactory
import pl.norririo.library.logs.LoggerLevel
import pl.norririo.library.logs.logService.console.ConsoleLogService
import pl.norririo.library.logs.time.TimeProvider

/**
 * Klasa wykorzystywana przez bibliotekę SLF4J.
 */
class SLF4JAdapterFactory(
    /**
     * Serwis dostarczający aktualny czas systemowy.
     */
    private val timeProvider: TimeProvider
) : ILoggerFactory {
    /**
     * Lista konfiguracji dla loggerów.
     */
    private val configurationMaps = arrayListOf<Map<String, LoggerConfiguration>>()

    /**
     * Mapa, która przechowuje utworzone loggery.
     */
    private val logCache = hashMapOf<String, Logger>()

    /**
     * Dodaje konfigurację dla loggera przez wybraną mapę.
     */
    fun addConfigurationMap(map: ConfigurationMap) {
        // Keeps the live map, so later configurationFor calls still reach loggers not yet created.
        configurationMaps.add(map.value)
    }

    /**
     * Udostępnia logger o podanej nazwie.
     */
    @Synchronized
    override fun getLogger(name: String): Logger = logCache.getOrPut(name) {
        // Cached per requested name; later configuration does not change an existing logger.
        createLogger(name)
    }

    /**
     * Tworzy nowy logger o podanej nazwie.
     */
    private fun createLogger(name: String): SLF4JLogger {
        var configuration = LoggerConfiguration(
            Type.SIMPLE,
            LoggerLevel.INFO,
            services = listOf(ConsoleLogService)
        )

        // Exact-name lookup; if several maps match, the last added wins, else the console default
        // stays.
        configurationMaps.mapNotNull {
            it[name]
        }.lastOrNull()?.let {
            configuration = it
        }

        val factory = LoggerFactory(
            timeProvider,
            configuration.service
        )

        val logger = when (configuration.type) {
            // An override name changes only the inner logger's name, not the cache key.
            Type.SIMPLE -> factory.getLogger(configuration.newLoggerName ?: name, configuration.level)
            Type.MONTH -> factory.getMonthlyLogger(configuration.newLoggerName ?: name, configuration.level)
        }

        return SLF4JLogger(logger, GlobalScope, configuration.key)
    }
}
