/*
 * Drives the database settings screen through one view state. start checks whether the local
 * content version equals the server's. An update click sets UPDATING and emits a Synchronize
 * effect so the screen runs DATABASE in the background. The synchronizer's results flow is
 * collected for the view model's life and re-checks after a success or shows an error.
 */
package pl.norririo.framework.core_treespot_framework.settings.viewModel.database

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core_treespot_framework.R
import pl.norririo.framework.treespot_database.sync.DatabaseSynchronizer
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.mvvm.architecture.liveData.postEvent

/**
 * Whether the guide content is the server's newest, and its update on request.
 */
class SettingsDatabaseViewModel(
    application: Application,
    private val synchronizer: DatabaseSynchronizer,
) : AndroidViewModel(application) {

    private val mutableViewState = MutableLiveData(SettingsViewState())
    val viewStateData: LiveData<SettingsViewState> = mutableViewState

    private val mutableViewEffect = MutableLiveData<LifecycledObject<SettingsDatabaseViewEffect>>()
    val viewEffectData: LiveData<LifecycledObject<SettingsDatabaseViewEffect>> = mutableViewEffect

    private val functionBlock = LoggingFunctionBlock()

    init {
        // An update runs in the background; its outcome arrives here.
        viewModelScope.launch {
            synchronizer.results.collect { result ->
                if (result.isSuccess) checkUpdateTime() else showError(R.string.database_update_error)
            }
        }
    }

    fun start() = functionBlock.executeOnce("start") { checkUpdateTime() }

    fun checkUpdateTime() {
        // Each state is built anew, so starting a check also clears an earlier error and the
        // up-to-date flag.
        mutableViewState.value = SettingsViewState(loadingType = LoadingType.CHECKING)
        viewModelScope.launch {
            // Any exception from serverVersion, network failures included, shows the check error.
            // Up to date means the server version equals localVersion.
            runCatching { synchronizer.serverVersion() }
                .onSuccess { mutableViewState.value = SettingsViewState(isDatabaseUpToDate = it == synchronizer.localVersion) }
                .onFailure { showError(R.string.database_check_error) }
        }
    }

    fun onUpdateDatabaseClicked() {
        mutableViewState.value = SettingsViewState(loadingType = LoadingType.UPDATING)
        // UPDATING stays until a result arrives through the results flow. The value 0 is ignored
        // by DatabaseComponent's provider.
        mutableViewEffect.postEvent(SettingsDatabaseViewEffect.Synchronize(listOf(ServiceTask.DATABASE to 0)))
    }

    private fun showError(@StringRes message: Int) {
        // The message is resolved to text here, so the state carries the string itself.
        mutableViewState.value = SettingsViewState(showError = true, errorMessage = getApplication<Application>().getString(message))
    }
}
