/*
 * Holds logs until they are sent: put adds one, getLogsToSend takes a batch, and result reports
 * how sending went.
 */
package pl.norririo.library.logs.logService.batch.storage

import pl.norririo.library.logs.log.Log
import pl.norririo.library.logs.logService.batch.mapper.LogMapper
import pl.norririo.library.logs.logService.batch.receiver.ReceiverResult

interface LogStorage {

    suspend fun put(log: Log, mapper: LogMapper)

    suspend fun getLogsToSend(mapper: LogMapper): List<Log>

    suspend fun result(result: ReceiverResult, mapper: LogMapper)

}
