package pl.norririo.framework.core_treespot_framework.file

import android.content.Context
import java.io.File

/**
 * Where the app keeps its downloaded files: a folder for each type in the app's files directory.
 */
class FileSettings(private val context: Context) {

    fun getFileProvider(type: FileType) = FileProvider(File(context.filesDir, type.folder))
}

/**
 * The files of one type.
 */
class FileProvider(val directory: File) {

    /**
     * The file under this name, its folders made.
     */
    fun file(name: String): File = File(directory, name).also { it.parentFile?.mkdirs() }

    /**
     * The bytes all the files take.
     */
    val size: Long get() = directory.walk().filter { it.isFile }.sumOf { it.length() }
}
