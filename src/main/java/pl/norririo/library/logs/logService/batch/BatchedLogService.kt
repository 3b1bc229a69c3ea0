/*
 * Logs are handed to a LogBatchCreator, and this class, acting as its receiver, sends each batch
 * through the external client. Batching starts in the constructor on the given scope every
 * batchEvery, and close delegates to the creator.
 */
package pl.norririo.library.logs.logService.batch

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import pl.norririo.library.logs.externalClient.ExternalLogClient
import pl.norririo.library.logs.log.Log
import pl.norririo.library.logs.logService.LogService
import pl.norririo.library.logs.logService.batch.receiver.LogBatchReceiver
import pl.norririo.library.logs.logService.batch.receiver.ReceiverResult
import pl.norririo.library.logs.logService.batch.storage.LogStorage

class BatchedLogService(
    val logClient: ExternalLogClient,
    coroutineScope: CoroutineScope,
    logStorage: LogStorage,
    batchEvery: Duration = 5.seconds
): LogService, LogBatchReceiver {

    private val logBatchCreator = LogBatchCreator(
        logStorage = logStorage,
        batchReceiver = this
    )

    /**
     * logBatchCreator is already set here because the property initializer above runs before this
     * block. Batching starts as soon as the object is constructed.
     */
    init {
        logBatchCreator.startBatching(
            coroutineScope = coroutineScope,
            batchEvery = batchEvery,
        )
    }

    override suspend fun log(log: Log) {
        logBatchCreator.put(log)
    }

    override suspend fun log(logs: List<Log>) {
        // Logs are queued one at a time in list order.
        logs.forEach { log -> log(log) }
    }

    override suspend fun newBatch(logs: List<Log>): ReceiverResult {
        val result = logClient.sendLogs(logs)

        // A false result returns the same list in Failure, which FileLogStorage writes to a fail
        // file.
        return if(result) ReceiverResult.Success
        else ReceiverResult.Failure(logs)
    }

    override suspend fun close() {
        logBatchCreator.close()
    }

}
