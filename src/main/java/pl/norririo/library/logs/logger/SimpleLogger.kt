package pl.norririo.library.logs.logger

import pl.norririo.library.logs.LoggerLevel
import pl.norririo.library.logs.logService.LogService

/**
 * Logs every entry under one fixed name.
 */
class SimpleLogger(
    override val name: String,
    override var level: LoggerLevel,
    override val logService: LogService,
) : Logger()
