package org.slf4j.impl

/**
 * Dodaje na wybraną nazwę loggera konfigurację.
 */
fun String.configurationFor(
    name: String,
    receiverValueLambda: LoggerConfigurationAssembler.() -> Unit
) = if (this.equals(name, true)) {
    // The name match ignores case; any other receiver yields null.
    LoggerConfigurationAssembler()
        .apply(receiverValueLambda)
        .assembly()
} else {
    null
}
