/*
 * Shows the settings screen and relays the user's choices to preferences, push subscriptions and
 * background work. Three view models are obtained with Koin's sharedViewModel, which scopes them
 * to the host activity: database, offline photos and offline maps. Their view states drive the
 * views, and their view effects become background tasks, a toast or the map area screen. Wifi-only
 * sync and high contrast are stored as preferences, and push topics go through SubscribeHelper.
 * All wiring happens in onViewStateRestored, where each observer is attached before the start()
 * call on its view model.
 */
package pl.norririo.treespot.featureSettings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.core.extensions.putServiceTask
import pl.norririo.framework.core.init.Core
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core_treespot_framework.backgroundTask.BackgroundTaskExecutor
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.file.FileType
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.settings.viewModel.database.LoadingType
import pl.norririo.framework.core_treespot_framework.settings.viewModel.database.SettingsDatabaseViewEffect
import pl.norririo.framework.core_treespot_framework.settings.viewModel.database.SettingsDatabaseViewModel
import pl.norririo.framework.core_treespot_framework.settings.viewModel.database.SettingsViewState
import pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData.OfflineDataViewEffect
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setTopPadding
import pl.norririo.treespot.commonModel.ApplicationPreferences
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.featureSettings.binder.DatabaseViewBinder
import pl.norririo.treespot.featureSettings.databinding.FragmentSettingsBinding
import pl.norririo.treespot.featureSettings.map_area.MapAreaScreen
import pl.norririo.treespot.featureSettings.moduleConfiguration.SettingsSettings
import pl.norririo.treespot.featureSettings.viewModels.OfflineMapViewModel
import pl.norririo.treespot.featureSettings.viewModels.OfflinePhotosViewModel

class SettingsFragment : Fragment() {

    /**
     * Built on first access from the fragment's own layoutInflater; onCreateView is the first
     * reader, so the layout exists before any other setup touches it.
     */
    internal val viewBinding by lazyFragment { FragmentSettingsBinding.inflate(layoutInflater) }

    /**
     * Assigned in onViewStateRestored before the view state observer is registered, because
     * onNewDatabaseViewState dereferences it on every emission.
     */
    private lateinit var databaseViewBinder: DatabaseViewBinder

    internal val subscribeHelper by inject<SubscribeHelper>()
    private val synchronizationPreferences by inject<SynchronizationPreferences>()
    /**
     * Activity-scoped, so the same instances and their state are shared with any other fragment in
     * the host activity and outlive this fragment's view.
     */
    private val databaseViewModel: SettingsDatabaseViewModel by sharedViewModel()
    private val offlinePhotosDataViewModel: OfflinePhotosViewModel by sharedViewModel()
    private val offlineMapsDataViewModel: OfflineMapViewModel by sharedViewModel()
    private val backgroundTaskExecutor: BackgroundTaskExecutor by inject()

    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()


    /**
     * The base call's return value is ignored; the inflated binding root is always the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    /**
     * Runs each time a new view is created. Observers are tied to viewLifecycleOwner, so they are
     * dropped with the old view and are not doubled on recreation.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        databaseViewBinder = DatabaseViewBinder(viewBinding.settingsLayout)

        databaseViewModel.viewStateData.observeSkipNull(viewLifecycleOwner) {
            onNewDatabaseViewState(it)
        }
        viewBinding.offlinePhotos.bindViewModel(offlinePhotosDataViewModel, viewLifecycleOwner)
        // The offline maps view also receives the file provider for FileType.AMISTAD_MAP from the
        // application-wide file settings.
        viewBinding.offlineMaps.bindViewModel(offlineMapsDataViewModel, viewLifecycleOwner, TreespotApplication.fileSettings.getFileProvider(FileType.AMISTAD_MAP))

        // Both offline view models feed the same effect handler, so a Synchronize from either
        // starts background tasks the same way.
        databaseViewModel.viewEffectData.observeEvent(viewLifecycleOwner, ::onNewSettingsDatabaseViewEffect)
        offlinePhotosDataViewModel.viewEffectData.observeEvent(viewLifecycleOwner, ::onNewOfflineDataViewEffect)
        offlineMapsDataViewModel.viewEffectData.observeEvent(viewLifecycleOwner, ::onNewOfflineDataViewEffect)


        databaseViewModel.start()
        offlinePhotosDataViewModel.start()
        offlineMapsDataViewModel.start()

        viewBinding.overWifi.isChecked = synchronizationPreferences.synchronizeOverWifiOnly()
        viewBinding.highContrast.isChecked = ApplicationPreferences().highContrastEnabled
        prepareApplicationVersion(Core.APP_VERSION)

        viewBinding.aboutApp.onClick(::navigateToAboutApp)
        viewBinding.policyPrivacy.onClick(::navigateToPolicyPrivacy)
        viewBinding.accessibilityStatement.onClick(::navigateToAccessibilityStatement)
        viewBinding.accessibilitySettings.onClick { openAccessibilitySettings() }
        viewBinding.overWifi.setOnCheckedChangeListener { buttonView, isChecked -> synchronizationPreferences.putSynchronizeOverWifi(isChecked) }
        viewBinding.highContrast.setOnCheckedChangeListener { _, isChecked ->
            ApplicationPreferences().highContrastEnabled = isChecked
            // Toggling high contrast stores the flag and then reloads the whole app through the
            // navigation provider.
            appNavigationProvider.appNavigation.reloadApp()
        }
        // Keep the content below the status bar
        viewBinding.root.setOnApplyWindowInsetsListener { v, insets ->
            viewBinding.statusBarBackground.layoutParams.height = insets.systemWindowInsetTop
            // The inset is applied twice: as the status bar background's height and as its top
            // padding. For example, a 24 px inset gives a height of 24 and a padding of 24, and
            // the root layout below gets a top margin of 24.
            viewBinding.statusBarBackground.setTopPadding(insets.systemWindowInsetTop)
            viewBinding.rootLayout.layoutParams = (viewBinding.rootLayout.layoutParams as MarginLayoutParams).apply {
                topMargin = insets.systemWindowInsetTop
            }
            // The insets are returned as received.
            insets
        }

        prepareBottomAppBar()
        preparePushSettings()
    }

    private fun prepareBottomAppBar() {
        // The safe cast makes the navigation button do nothing when the hosting context is not a
        // DrawerMenuView.
        viewBinding.bottomAppBar.setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
        viewBinding.bottomAppBar.prepareColor()
    }

    /**
     * The View parameter is unused; it exists only so the method reference fits onClick.
     */
    internal fun navigateToPolicyPrivacy(view: View) {
        appNavigationProvider.appNavigation.openPolicyPrivacy()
    }

    internal fun navigateToAccessibilityStatement(view: View) {
        appNavigationProvider.appNavigation.openAccessibilityStatement()
    }

    internal fun navigateToAboutApp(view: View) {
        appNavigationProvider.appNavigation.openAboutApp()
    }

    private fun openAccessibilitySettings() {
        Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).apply {
            // The system accessibility settings screen is started with the new-task flag.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(this)
        }
    }

    /**
     * Pops the current destination, then navigates back to feature_settings, using the slide-in
     * and slide-out-bottom animations for both entering and popping.
     */
    private fun recreateFragment() {
        findNavController().popBackStack()
        val navOptions: NavOptions = NavOptions.Builder()
            .setEnterAnim(R.anim.slide_in_bottom)
            .setExitAnim(R.anim.slide_out_bottom)
            .setPopEnterAnim(R.anim.slide_in_bottom)
            .setPopExitAnim(R.anim.slide_out_bottom)
            .build()
        findNavController().navigate(R.id.feature_settings, null, navOptions)
    }


    private fun onNewDatabaseViewState(viewState: SettingsViewState) {
        // The transition is registered before the binder calls, so the show and hide changes below
        // animate.
        TransitionManager.beginDelayedTransition(viewBinding.root)
        // Loading wins over error, and error wins over database info. A state with loadingType not
        // NONE and showError true shows only loading.
        if (viewState.loadingType != LoadingType.NONE) {
            databaseViewBinder.hideError()
            databaseViewBinder.showLoading(viewState.loadingType)
        } else if (viewState.showError) {
            databaseViewBinder.hideLoading()
            // The error's retry action re-runs checkUpdateTime on the shared view model.
            databaseViewBinder.showError(viewState.errorMessage) { databaseViewModel.checkUpdateTime() }
        } else {
            databaseViewBinder.hideLoading()
            databaseViewBinder.hideError()
            databaseViewBinder.showDbInfo(viewState.isDatabaseUpToDate) { databaseViewModel.onUpdateDatabaseClicked() }
        }
    }

    internal fun onNewSettingsDatabaseViewEffect(settingsDatabaseViewEffect: SettingsDatabaseViewEffect) {
        // Only Synchronize is acted on; any other database effect is ignored here.
        if (settingsDatabaseViewEffect is SettingsDatabaseViewEffect.Synchronize)
            startBgService(settingsDatabaseViewEffect.tasks)
    }


    internal fun onNewOfflineDataViewEffect(offlineDataViewEffect: OfflineDataViewEffect) {
        when (offlineDataViewEffect) {
            is OfflineDataViewEffect.Synchronize -> startBgService(offlineDataViewEffect.tasks)
            OfflineDataViewEffect.NoInternetError -> Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
            // The map area screen is launched from the activity, bounded by the module's
            // configured min and max offline map zoom.
            OfflineDataViewEffect.MapCreator -> MapAreaScreen(SettingsSettings.minOfflineMapsZoom, SettingsSettings.maxOfflineMapsZoom).start(requireActivity())
        }
    }

    private fun preparePushSettings() {
        // The restore only sets switches on, so an unsubscribed topic keeps the layout's default.
        // The listeners are attached right after this launch. If a subscription check suspends, a
        // later isChecked = true runs its listener, which subscribes again and updates the content
        // description.
        lifecycleScope.launchWhenCreated {
            if (subscribeHelper.isSubscribedToEvent(AppConstants.EVENTS_PUSH_EVENT)) viewBinding.pushSettings.eventsSwitch.isChecked = true
            if (subscribeHelper.isSubscribedToEvent(AppConstants.ALERTS_PUSH_EVENT)) viewBinding.pushSettings.alertSwitch.isChecked = true
            if (subscribeHelper.isSubscribedToEvent(AppConstants.FOR_RESIDENTS_PUSH_EVENT)) viewBinding.pushSettings.forResidentsSwitch.isChecked = true
        }

        // For all three switches, unchecking unsubscribes and checking subscribes. The content
        // description is set afterwards to the opposite action ("turn on" after unsubscribing) and
        // is changed only once the call returns.
        viewBinding.pushSettings.eventsSwitch.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launchWhenCreated {
                if (!isChecked) {
                    subscribeHelper.unsubscribeFromEvent(AppConstants.EVENTS_PUSH_EVENT)
                    viewBinding.pushSettings.eventsSwitch.contentDescription = getString(R.string.turn_on_events_notifications)
                } else {
                    subscribeHelper.subscribeToEvent(AppConstants.EVENTS_PUSH_EVENT)
                    viewBinding.pushSettings.eventsSwitch.contentDescription = getString(R.string.turn_off_events_notifications)
                }
            }
        }
        viewBinding.pushSettings.alertSwitch.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launchWhenCreated {
                if (!isChecked) {
                    subscribeHelper.unsubscribeFromEvent(AppConstants.ALERTS_PUSH_EVENT)
                    viewBinding.pushSettings.alertSwitch.contentDescription = getString(R.string.turn_on_alerts_notifications)
                } else {
                    subscribeHelper.subscribeToEvent(AppConstants.ALERTS_PUSH_EVENT)
                    viewBinding.pushSettings.alertSwitch.contentDescription = getString(R.string.turn_off_alerts_notifications)
                }
            }
        }
        viewBinding.pushSettings.forResidentsSwitch.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launchWhenCreated {
                if (!isChecked) {
                    subscribeHelper.unsubscribeFromEvent(AppConstants.FOR_RESIDENTS_PUSH_EVENT)
                    viewBinding.pushSettings.forResidentsSwitch.contentDescription = getString(R.string.turn_on_for_citizens_notifications)
                } else {
                    subscribeHelper.subscribeToEvent(AppConstants.FOR_RESIDENTS_PUSH_EVENT)
                    viewBinding.pushSettings.forResidentsSwitch.contentDescription = getString(R.string.turn_off_for_citizens_notifications)
                }
            }
        }
    }

    private fun prepareApplicationVersion(version: String) {
        // Joins the localized label, a colon and the version. For example, version "1.2" shows as
        // "<label>: 1.2".
        viewBinding.applicationVersion.text = getString(R.string.application_version) + ": $version"
    }

    /**
     * Every pair is written into one Bundle: the ServiceTask as first and its Int as second. All
     * tasks go out in a single execute call, and an empty list still sends an empty Bundle.
     */
    private fun startBgService(tasks: List<Pair<ServiceTask, Int>>) {
        backgroundTaskExecutor.execute(Bundle().apply {
            tasks.forEach {
                putServiceTask(it.first, it.second)
            }
        })
    }
}
