/*
 * Declares the logging entry points: one log, several logs, and close, which may throw
 * IOException.
 */
package pl.norririo.library.logs.logService

import java.io.IOException
import pl.norririo.library.logs.log.Log

interface LogService {

    @Throws(IOException::class)
    suspend fun close()

    suspend fun log(log: Log)

    suspend fun log(logs: List<Log>)
}
