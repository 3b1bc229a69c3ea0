package pl.norririo.library.logs

import pl.norririo.library.logs.logService.LogService
import pl.norririo.library.logs.logger.Logger
import pl.norririo.library.logs.logger.MonthlyLogger
import pl.norririo.library.logs.logger.SimpleLogger
import pl.norririo.library.logs.time.RealTimeProvider
import pl.norririo.library.logs.time.TimeProvider

/**
 * The LoggerFactory class provides methods to create instances of loggers.
 *
 * @property timeProvider The time provider used for time-based logging.
 *
 * @property logService The log service the created loggers write to.
 */
class LoggerFactory(internal val timeProvider: TimeProvider = RealTimeProvider, internal val logService: LogService) {

    /**
     * Each call builds a new logger; reuse per name is handled by ApplicationLoggers.
     */
    internal fun getLogger(name : String, level : LoggerLevel): Logger = SimpleLogger(name, level, logService)

    internal fun getMonthlyLogger(baseName: String, level: LoggerLevel): Logger = MonthlyLogger(baseName, level, logService, timeProvider)

    /**
     * Every logger from this factory shares this one logService, so closing it affects all of
     * them.
     */
    suspend fun close() {
        logService.close()
    }
}
