/*
 * Takes a batch of logs and reports whether delivery succeeded.
 */
package pl.norririo.library.logs.logService.batch.receiver

import pl.norririo.library.logs.log.Log

interface LogBatchReceiver {

    suspend fun newBatch(logs: List<Log>): ReceiverResult

}
