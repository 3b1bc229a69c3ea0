package pl.norririo.library.logs.externalClient

import pl.norririo.library.logs.log.Log

/**
 * The ExternalLogClient interface provides methods for sending logs to an external source.
 *
 * @see Log The [Log] interface represents a log entry that can be sent to an external source.
 */
interface ExternalLogClient {

    /**
     * Sends a log to the external source.
     *
     * @param log The log to send.
     * @return Whether the operation was successful.
     */
    suspend fun sendLog(log: Log): Boolean

    /**
     * Sends a list of logs to the external source.
     *
     * @param logs The list of logs to send.
     * @return Whether the operation was successful.
     */
    suspend fun sendLogs(logs: List<Log>): Boolean
}
