package pl.norririo.treespot.featureSettings.offline

import java.net.URL
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.file.FileType

/**
 * Downloads files for use without the internet into the app's folder of one file type.
 */
abstract class OfflineDownloader(private val fileType: FileType) {

    private val mutableResults = MutableSharedFlow<Result<Unit>>(extraBufferCapacity = 1)

    /**
     * The outcome of each download.
     */
    val results: SharedFlow<Result<Unit>> = mutableResults

    /**
     * The files to download: each one's name in the folder, and its address.
     */
    protected abstract fun files(): Map<String, String>

    suspend fun download() = withContext(DispatcherProvider.IO) {
        runCatching {
            val provider = TreespotApplication.fileSettings.getFileProvider(fileType)
            files().forEach { (name, url) ->
                URL(url).openStream().use { input -> provider.file(name).outputStream().use { input.copyTo(it) } }
            }
        }.also { mutableResults.tryEmit(it) }.getOrThrow()
    }
}
