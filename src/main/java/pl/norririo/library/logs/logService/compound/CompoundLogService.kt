package pl.norririo.library.logs.logService.compound

import pl.norririo.library.logs.log.Log
import pl.norririo.library.logs.logService.LogService

/**
 * Hands every log to each service in turn, in the given order.
 */
class CompoundLogService(private vararg val services: LogService) : LogService {

    override suspend fun close() {
        services.forEach { it.close() }
    }

    override suspend fun log(log: Log) {
        services.forEach { it.log(log) }
    }

    override suspend fun log(logs: List<Log>) {
        services.forEach { it.log(logs) }
    }
}
