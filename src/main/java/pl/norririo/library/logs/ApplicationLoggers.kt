/*
 * Caches one logger per name on top of a LoggerFactory, prefixing each created logger's name and
 * keeping every cached logger at the shared level. Lookups and level changes are synchronized on
 * the instance.
 */
package pl.norririo.library.logs

import pl.norririo.library.logs.logger.Logger

class ApplicationLoggers(
    private val factory: LoggerFactory,
    private val namePrefix: String = "",
    level: LoggerLevel = LoggerLevel.INFO,
) {
    private val currentLoggers = hashMapOf<String, Logger>()

    var loggerLevel: LoggerLevel = level
        /**
         * Pushes the new level to every cached logger; loggers created later take it from the
         * factory call.
         */
        @Synchronized set(value) {
            field = value
            currentLoggers.values.forEach {
                it.level = loggerLevel
            }
        }

    @Synchronized
    fun getLogger(name: String): Logger {
        return currentLoggers[name] ?: factory.getLogger(namePrefix + name, loggerLevel).also {
            currentLoggers[name] = it
        }
    }

    @Synchronized
    fun getMonthlyLogger(baseName: String): Logger {
        // The prefix keeps getMonthlyLogger("db") and getLogger("db") cached as separate entries.
        val loggerKey = "monthly_" + baseName
        return currentLoggers[loggerKey]
            ?: factory.getMonthlyLogger(namePrefix + baseName, loggerLevel).also {
                currentLoggers[loggerKey] = it
            }
    }

    suspend fun close() {
        factory.close()
    }
}
