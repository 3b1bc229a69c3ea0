/*
 * The database settings screen's state; each change builds a new instance, unspecified fields at
 * defaults.
 */
package pl.norririo.framework.core_treespot_framework.settings.viewModel.database

enum class LoadingType {
    NONE,
    CHECKING,
    UPDATING,
}

data class SettingsViewState(
    val loadingType: LoadingType = LoadingType.NONE,
    val showError: Boolean = false,
    val errorMessage: String = "",
    val isDatabaseUpToDate: Boolean = false,
)
