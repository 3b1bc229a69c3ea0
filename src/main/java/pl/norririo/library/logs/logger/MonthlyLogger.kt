package pl.norririo.library.logs.logger

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import pl.norririo.library.kotlinUtils.number.withLeadingZero
import pl.norririo.library.logs.LoggerLevel
import pl.norririo.library.logs.logService.LogService
import pl.norririo.library.logs.time.TimeProvider

/**
 * Logs under the base name joined with the current month, e.g. "app-2026-12", so every month's
 * entries go under a name of their own.
 */
class MonthlyLogger(
    private val baseName: String,
    override var level: LoggerLevel,
    override val logService: LogService,
    private val timeProvider: TimeProvider,
) : Logger() {

    override val name: String
        get() = timeProvider.now().toLocalDateTime(TimeZone.currentSystemDefault())
            .let { "$baseName-${it.year}-${it.monthNumber.withLeadingZero()}" }
}
