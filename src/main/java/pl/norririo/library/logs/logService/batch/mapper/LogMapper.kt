/*
 * Turns a log into a string and back.
 */
package pl.norririo.library.logs.logService.batch.mapper

import pl.norririo.library.logs.log.Log

interface LogMapper {

    fun encodeToString(log: Log): String

    fun decodeFromString(logString: String): Log
}
