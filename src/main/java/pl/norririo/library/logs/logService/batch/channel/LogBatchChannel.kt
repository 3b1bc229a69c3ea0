/*
 * Sends new logs and periodic timer ticks through one channel, so a single collector of eventFlow
 * gets both, in send order. startBatching launches the timer, put adds logs, and close shuts the
 * channel and stops the timer.
 */
package pl.norririo.library.logs.logService.batch.channel

import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import pl.norririo.library.logs.log.Log
import pl.norririo.library.logs.logService.batch.LogBatchEvent

internal class LogBatchChannel {

    /**
     * The channel has no buffer, so put and each tick suspend until the collector takes the event.
     */
    private val channel: Channel<LogBatchEvent> = Channel()

    private var batchJob: Job? = null

    /**
     * Every flow made here consumes the same channel, and the channel is cancelled when that
     * collection ends.
     */
    val eventFlow: Flow<LogBatchEvent>
        get() = channel.consumeAsFlow()

    fun startBatching(
        coroutineScope: CoroutineScope,
        batchPeriod: Duration,
    ){
        // The first tick comes one full period after start, then one each period. With 5 s, ticks
        // come near 5 s, 10 s and 15 s, plus any time spent waiting for a receiver.
        batchJob = coroutineScope.launch {
            delay(batchPeriod.inWholeMilliseconds)
            while (true){
                // Once the channel is closed, the loop skips the send but keeps waiting until
                // close cancels the job.
                if (!channel.isClosedForSend){
                    try {
                        channel.send(LogBatchEvent.BatchTimeElapsed)
                    } catch (e: ClosedSendChannelException) {
                        // Closed by another thread after the check above; the timer ends with it.
                        return@launch
                    }
                }
                delay(batchPeriod.inWholeMilliseconds)
            }
        }

    }

    suspend fun put(log: Log){
        channel.send(LogBatchEvent.NewBatchLog(log))
    }

    fun close(){
        // After closing, put throws ClosedSendChannelException; cancelling the job then stops the
        // timer.
        channel.close()
        batchJob?.cancel()
        batchJob = null
    }
}
