package pl.norririo.library.logs.logService.console

import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.library.logs.log.Log
import pl.norririo.library.logs.logService.LogService

/**
 * Prints each log as a JSON line on the standard output.
 */
object ConsoleLogService : LogService {

    override suspend fun close() = Unit

    override suspend fun log(log: Log) {
        println(Serialization.commonJson.encodeToString(Log.serializer(), log))
    }

    override suspend fun log(logs: List<Log>) {
        logs.forEach { log(it) }
    }
}
