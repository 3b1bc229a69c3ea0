/*
 * Events for a batch consumer: one new log, or a timer tick.
 */
package pl.norririo.library.logs.logService.batch

import pl.norririo.library.logs.log.Log

internal sealed class LogBatchEvent {
    class NewBatchLog(val log: Log): LogBatchEvent()
    object BatchTimeElapsed: LogBatchEvent()
}
