/*
 * Connects a LogBatchChannel to a LogStorage. One collector coroutine handles channel events in
 * order: a new log is appended to storage, and a batch tick takes the stored logs, passes them to
 * the receiver and reports the outcome back to storage. close ends the channel, waits for the
 * collector, then sends one last batch.
 */
package pl.norririo.library.logs.logService.batch

import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.norririo.library.logs.log.Log
import pl.norririo.library.logs.logService.batch.channel.LogBatchChannel
import pl.norririo.library.logs.logService.batch.mapper.JsonMapper
import pl.norririo.library.logs.logService.batch.mapper.LogMapper
import pl.norririo.library.logs.logService.batch.receiver.LogBatchReceiver
import pl.norririo.library.logs.logService.batch.receiver.ReceiverResult
import pl.norririo.library.logs.logService.batch.storage.LogStorage
import kotlin.time.Duration

internal class LogBatchCreator(
    private val logStorage: LogStorage,
    private val batchReceiver: LogBatchReceiver
) {

    /**
     * The same mapper encodes in put and decodes at batch time, so stored text must stay readable
     * by whatever mapper is set when a batch is taken.
     */
    var mapper: LogMapper = JsonMapper()

    private var consumeJob: Job? = null
    private var logBatchChannel = LogBatchChannel()

    fun startBatching(
        coroutineScope: CoroutineScope,
        batchEvery: Duration
    ) {
        // The job is kept so close can wait for it to finish.
        consumeJob = coroutineScope.launch {
            logBatchChannel.eventFlow.collect { event ->
                onEvent(event)
            }
        }
        logBatchChannel.startBatching(coroutineScope, batchEvery)
    }

    private suspend fun onEvent(logBatchEvent: LogBatchEvent) = when(logBatchEvent) {
        is LogBatchEvent.NewBatchLog -> onNewLog(logBatchEvent.log)
        LogBatchEvent.BatchTimeElapsed -> createBatch()
    }

    private suspend fun createBatch() {
        val logsToSend = logStorage.getLogsToSend(mapper)

        // Empty storage skips the receiver, so no empty batch is sent, but storage still receives
        // Success.
        val receiverResult = if(logsToSend.isEmpty()) {
            ReceiverResult.Success
        } else {
            batchReceiver.newBatch(logsToSend)
        }

        logStorage.result(
            result = receiverResult,
            mapper = mapper
        )
    }

    private suspend fun onNewLog(log: Log) {
        logStorage.put(
            log = log,
            mapper = mapper
        )
    }

    suspend fun put(log: Log) {
        logBatchChannel.put(log)
    }

    /**
     * Closes the sending queue. Awaits sending.
     */
    suspend fun close() {
        logBatchChannel.close()
        // Joining first means the final batch is not read while the collector could still be
        // handling events.
        consumeJob?.join()

        // This final flush sends whatever remains in storage and reports the outcome, just as on a
        // timer tick.
        createBatch()
    }
}
