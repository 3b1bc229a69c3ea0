/*
 * Keeps at most one active log file in the directory. It creates the file lazily with a random
 * numeric suffix and hands it to a reader once, after which the next write starts a new file.
 */
package pl.norririo.library.logs.logBatch.internal.file

import java.io.File
import kotlin.random.Random
import kotlin.random.nextInt

internal class CurrentFile(
    private val logDirectory: File,
    private val baseName: String
) {

    private var file: File? = null

    /**
     * Clearing the slot makes later writes go to a new file instead of the one being read.
     */
    fun claimFileToRead(): File? {
        val currentFile = file
        file = null
        return currentFile
    }

    fun getOrCreate(): File {
        return file ?: createNew()
            .also { file -> this.file = file }
    }

    private fun createNew(): File =
        File(logDirectory, "$baseName-${Random.nextInt(1..10000)}")

    fun createFailFile(): File =
        File(logDirectory, "$baseName-${Random.nextInt(1..10000)}-faled")

}
