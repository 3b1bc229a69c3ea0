/*
 * Buffers logs as text in files between batches. put encodes each log and appends it with the
 * separator to the current file. getLogsToSend takes over that file, splits it back into logs and
 * deletes it. result writes any failed batch to its own separate file.
 */
package pl.norririo.library.logs.logBatch.storage

import java.io.File
import pl.norririo.library.logs.log.Log
import pl.norririo.library.logs.logBatch.internal.file.CurrentFile
import pl.norririo.library.logs.logService.batch.mapper.LogMapper
import pl.norririo.library.logs.logService.batch.receiver.ReceiverResult
import pl.norririo.library.logs.logService.batch.storage.LogStorage

class FileLogStorage(
    logDirectory: File,
    val breakClause: String = "*|X|*" ,
    baseName: String = "temp-logs",
): LogStorage {

    private val currentFile = CurrentFile(
        logDirectory = logDirectory,
        baseName = baseName
    )

    override suspend fun put(log: Log, mapper: LogMapper) {
        val file = currentFile.getOrCreate()

        // Each record is encoded text, newline, separator, newline. For example, logs A and B give
        // "A\n*|X|*\nB\n*|X|*\n", which splits into "A\n", "\nB\n" and "\n", and the last piece is
        // dropped as blank.
        val string = buildString {
            append(mapper.encodeToString(log))
            append('\n')
            append(breakClause)
            append('\n')
        }
        file.appendText(string)
    }

    override suspend fun getLogsToSend(mapper: LogMapper): List<Log> {
        val file = currentFile.claimFileToRead() ?: return emptyList()

        // An encoded log must not contain breakClause, or it would be cut into separate pieces
        // here.
        return file.readText()
            .split(breakClause)
            .filter { text -> text.isNotBlank() }
            .map { text -> mapper.decodeFromString(text) }
            .also { file.delete() }
    }

    override suspend fun result(result: ReceiverResult, mapper: LogMapper) {
        when(result) {
            is ReceiverResult.Success -> Unit
            is ReceiverResult.Failure -> {
                // Each failure gets a fresh randomly named file that is written whole, not
                // appended to.
                val failFile = currentFile.createFailFile()

                val string = buildString {
                    result.logs.forEach { log ->
                        append(mapper.encodeToString(log))
                        append('\n')
                        append(breakClause)
                        append('\n')
                    }
                }
                failFile.writeText(string)
            }
        }

    }
}
