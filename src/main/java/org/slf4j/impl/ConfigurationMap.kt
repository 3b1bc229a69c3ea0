package org.slf4j.impl

/**
 * Mapa określająca konfigurację dla jakiego loggera ma zostać zastosowana.
 */
class ConfigurationMap {
    /**
     * Mapa przypisująca konfigurację do nazwy loggera.
     */
    private val map = hashMapOf<String, LoggerConfiguration>()

    /**
     * Udostępnia wewnętrzną mapę konfiguracji.
     */
    val value: Map<String, LoggerConfiguration>
        get() = map

    /**
     * Dodaje na wybraną nazwę loggera konfigurację.
     */
    fun configurationFor(
        name: String,
        configure: LoggerConfigurationAssembler.() -> Unit
    ) {
        // A repeated name replaces the earlier entry; each call starts from a fresh assembler with
        // default values.
        map[name] = LoggerConfigurationAssembler().apply(configure).assembly()
    }
}
