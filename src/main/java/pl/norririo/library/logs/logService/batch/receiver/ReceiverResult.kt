/*
 * The result of delivering a batch; Failure carries the logs to be kept.
 */
package pl.norririo.library.logs.logService.batch.receiver

import pl.norririo.library.logs.log.Log

sealed class ReceiverResult {

    object Success: ReceiverResult()

    class Failure(val logs: List<Log>): ReceiverResult()

}
