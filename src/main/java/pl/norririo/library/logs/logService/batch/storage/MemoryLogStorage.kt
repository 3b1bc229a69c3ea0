/*
 * Keeps pending logs in memory, and no method uses its mapper argument.
 */
package pl.norririo.library.logs.logService.batch.storage

import pl.norririo.library.logs.log.Log
import pl.norririo.library.logs.logService.batch.mapper.LogMapper
import pl.norririo.library.logs.logService.batch.receiver.ReceiverResult

internal class MemoryLogStorage: LogStorage {

    private val logs = IsolatedLogList()

    override suspend fun put(log: Log, mapper: LogMapper) {
        logs.add(log)
    }

    override suspend fun getLogsToSend(mapper: LogMapper): List<Log> {
        // Empties the store; the returned logs are gone unless result gets them back as a Failure.
        return logs.dump()
    }

    override suspend fun result(result: ReceiverResult, mapper: LogMapper) {
        if (result is ReceiverResult.Failure){
            // Failed logs go after any logged since the dump.
            logs.addAll(result.logs)
        }
    }

}
