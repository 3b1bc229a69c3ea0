/*
 * Holds the state of one offline data row. A download request first checks the connection against
 * the Wi-Fi-only setting. It then either posts a no-internet effect or hands over to the subclass,
 * which may call synchronize to mark the row downloading and ask the screen to run a service task.
 * The downloader's results, collected once start has run, end the downloading state and set the
 * error flag.
 */
package pl.norririo.treespot.featureSettings.viewModels

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData.OfflineDataViewEffect
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.treespot.featureSettings.offline.OfflineDownloader

/**
 * Both flags false is the idle state. Each result and each synchronize replaces the whole state
 * rather than copying it.
 */
data class OfflineDataViewState(
    val isDownloading: Boolean = false,
    val showError: Boolean = false,
)

/**
 * Files kept for use without the internet: their download on request, over a connection the
 * settings allow, and how it went.
 */
abstract class OfflineDataViewModel(
    application: Application,
    private val downloader: OfflineDownloader,
    private val preferences: SynchronizationPreferences,
) : AndroidViewModel(application) {

    private val mutableViewState = MutableLiveData(OfflineDataViewState())
    val viewStateData: LiveData<OfflineDataViewState> = mutableViewState

    private val mutableViewEffect = MutableLiveData<LifecycledObject<OfflineDataViewEffect>>()
    val viewEffectData: LiveData<LifecycledObject<OfflineDataViewEffect>> = mutableViewEffect

    private val functionBlock = LoggingFunctionBlock()

    /**
     * Listens to the downloads, which end in the background.
     */
    fun start() = functionBlock.executeOnce("start") {
        viewModelScope.launch {
            // A result emitted before start collects is lost, since the shared flow replays
            // nothing. Each result clears isDownloading.
            downloader.results.collect { mutableViewState.value = OfflineDataViewState(showError = it.isFailure) }
        }
    }

    fun onDownloadClicked() {
        if (hasAllowedConnection()) download() else mutableViewEffect.postEvent(OfflineDataViewEffect.NoInternetError)
    }

    /**
     * What the download button starts once a connection is there.
     */
    protected abstract fun download()

    protected fun postEffect(effect: OfflineDataViewEffect) = mutableViewEffect.postEvent(effect)

    protected fun synchronize(task: ServiceTask) {
        mutableViewState.value = OfflineDataViewState(isDownloading = true)
        mutableViewEffect.postEvent(OfflineDataViewEffect.Synchronize(listOf(task to 0)))
    }

    @Suppress("DEPRECATION")
    private fun hasAllowedConnection(): Boolean {
        val connectivity = getApplication<Application>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network counts as no connection. With the Wi-Fi-only setting on, only a
        // TYPE_WIFI network passes; with it off, any connected network does.
        val network = connectivity.activeNetworkInfo ?: return false
        return network.isConnected && (!preferences.synchronizeOverWifiOnly() || network.type == ConnectivityManager.TYPE_WIFI)
    }
}
