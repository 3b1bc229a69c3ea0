package org.slf4j.impl

import pl.norririo.library.logs.LoggerLevel
import pl.norririo.library.logs.logService.LogService
import pl.norririo.library.logs.logService.compound.CompoundLogService

/**
 * Klasa przechowująca konfiguracje loggera.
 */
class LoggerConfiguration(
    /**
     * Typ loggera jaki ma zostać utworzony.
     */
    val type: Type,

    /**
     * Minimalny poziom logów przekazanych do serwisów logujących.
     */
    val level: LoggerLevel,

    /**
     * Nowa nazwa loggera jaka ma zostać ustawiona zamiast wartości jaka przekazana jest metodzie getLogger.
     */
    val newLoggerName: String? = null,

    /**
     * Klucz jaki ma zostać dodany do loga.
     *
     * Domyślnie pusty.
     */
    val key: String = "",

    /**
     * Listy serwisów logujących.
     */
    services: List<LogService>
) {
    /**
     * Zapis serwisów loggera w postaci CompoundLogService.
     */
    val service = CompoundLogService(
        *services.toTypedArray()
    )
}

/**
 * Dodaje na wybraną nazwę loggera konfigurację.
 */
fun String.configurationFor(
    name: String,
    configure: LoggerConfigurationAssembler.() -> Unit
) = if (this.equals(name, true)) {
    // The name match ignores case; any other receiver yields null.
    LoggerConfigurationAssembler()
        .apply(configure)
        .assembly()
} else {
    null
}
