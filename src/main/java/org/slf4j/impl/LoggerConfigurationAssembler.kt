package org.slf4j.impl

import pl.norririo.library.logs.LoggerLevel
import pl.norririo.library.logs.logService.LogService

/**
 * Konstruktor do [LoggerConfiguration].
 */
class LoggerConfigurationAssembler {
    /**
     * Nowa nazwa loggera, nadpisująca nazwę przekazaną do metody getLogger.
     *
     * W sytuacji gdy nie zostanie ustawiona, przyjmie ona nowy logger, domyślną nazwę przekazaną do metody getLogger.
     */
    var overrideName: String? = null

    /**
     * Typ loggera jaki ma zostać utworzony.
     *
     * Domyślna wartość to [Type.SIMPLE].
     *
     * Zobacz również: [pl.norririo.library.logs.LoggerFactory].
     */
    var type = Type.SIMPLE

    /**
     * Minimalny poziom logów przekazanych do serwisów logujących.
     *
     * Domyślnie [LoggerLevel.INFO].
     */
    var level = LoggerLevel.INFO

    /**
     * Klucz jaki ma zostać dodany do loga.
     *
     * Domyślnie pusty.
     */
    var key = ""

    /**
     * Zapis serwisów do [ConfigurationMap].
     */
    private val services = arrayListOf<LogService>()

    /**
     * Dodaje podany LogService do konfiguracji loggera.
     */
    fun addService(logService: LogService) {
        // Adding order is kept and duplicates are not removed. LoggerConfiguration copies this
        // list into an array, so services added after assembly() do not reach that configuration.
        services.add(logService)
    }

    /**
     * Składa konfigurację loggera na podstawie przekazanych parametrów.
     */
    fun assembly() = LoggerConfiguration(
        type,
        level,
        overrideName,
        key,
        services
    )
}
