package pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData

import pl.norririo.framework.core.taskSystem.ServiceTask

sealed class OfflineDataViewEffect {
    /**
     * Asks the screen to run these service tasks in the background.
     */
    class Synchronize(val tasks: List<Pair<ServiceTask, Int>>) : OfflineDataViewEffect()

    /**
     * No connection the downloads may use.
     */
    object NoInternetError : OfflineDataViewEffect()

    /**
     * Asks the screen to let the user pick the area of the offline map.
     */
    object MapCreator : OfflineDataViewEffect()
}
