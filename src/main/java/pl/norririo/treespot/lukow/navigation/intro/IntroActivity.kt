/*
 * Hosts the home fragment and routes QR scan results and push-notification extras into app
 * navigation. On creation it picks a theme from the high-contrast preference, reads the launch
 * extras once, adds the home fragment if it is absent, and swaps in a new one when language data
 * changes. Extras arriving through onNewIntent follow the same onNewArgument path as the launch
 * intent. A first-launch coroutine subscribes to three push topics and then records this in
 * preferences.
 */
package pl.norririo.treespot.lukow.navigation.intro

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import org.koin.android.ext.android.inject
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.library.appReviewLibrary.review.ReviewFactory
import pl.norririo.library.appReviewUiLibrary.dialog.ReviewDialog
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.insets.Insets
import pl.norririo.library.view_utils_library.insets.InsetsProvider
import pl.norririo.library.view_utils_library.insets.ViewInsetsProvider
import pl.norririo.library.view_utils_library.toast
import pl.norririo.treespot.commonModel.ApplicationPreferences
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.commonQr.treespot.TreespotQrActivity
import pl.norririo.treespot.featureSettings.SubscribeHelper
import pl.norririo.treespot.guideCommon.code.TreespotCode
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.qr.TreespotQrListener
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.navigation.appNav.OutsideActivityAppNav
import pl.norririo.treespot.lukow.push.PushReader
import pl.norririo.treespot.lukow.push.dialog.OpenPushDialog
import pl.norririo.treespot.lukow.push.dialog.OpenPushPollDialog
import pl.norririo.treespot.lukow.ui.home.HomeFragment
import pl.norririo.treespot.treespotCommon.baseItem.Www

class IntroActivity : TreespotQrActivity(), InsetsProvider, AppNavigationProvider {

    /**
     * Lazy, so one navigator instance is created on first use and shared by the QR listener and
     * push reading.
     */
    override val appNavigation: AppNavigation by lazy {
        OutsideActivityAppNav(this) {
            openQrCodes()
        }
    }

    private val subscribeHelper : SubscribeHelper by inject()

    /**
     * Must not be read before setContentView, because getChildAt(0) would return null there and
     * the !! would throw.
     */
    private val viewInsetsProvider: ViewInsetsProvider by lazy {
        ViewInsetsProvider(findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)!!)
    }

    override val insetsLiveData: LiveData<Insets> by lazy {
        viewInsetsProvider
    }

    private val reviewFactory: ReviewFactory by inject()

    /**
     * Unknown codes and a missing camera permission only show a toast; each item kind goes to its
     * matching detail screen on appNavigation.
     */
    override val listener: TreespotQrListener = object : TreespotQrListener {

        override fun unknownCode(code: TreespotCode) {
            findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
            toast(R.string.error_occurred)
        }

        override fun noCameraPermission() {
            toast(R.string.msg_require_camera)
        }

        override fun openArticleDetail(itemId: ItemId) = appNavigation.openArticleDetail(itemId)

        override fun openTripDetail(itemId: ItemId) = appNavigation.openTripDetail(itemId)

        override fun openEventDetail(itemId: ItemId) = appNavigation.openEventDetail(itemId)

        override fun openPlaceDetail(itemId: ItemId) = appNavigation.openPlaceDetail(itemId)

        // this@IntroActivity is needed because a plain this here refers to the anonymous listener.
        override fun openWebsite(www: Www) = www.openInBrowser(this@IntroActivity)

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents without extras are ignored.
        intent.extras?.let { onNewArgument(it) }
    }

    private fun onNewArgument(bundle: Bundle) {
        // launchWhenCreated waits until the lifecycle is at least CREATED before reading, so the
        // dialogs are shown through the fragment manager of a created activity. The first callback
        // receives a pair whose two parts build the push dialog, and the second builds the poll
        // dialog.
        lifecycleScope.launchWhenCreated {
            PushReader(this@IntroActivity, appNavigation).read(bundle, {
                OpenPushDialog.create(it.first, it.second).show(supportFragmentManager, "OPEN_PUSH")
            }, {
                OpenPushPollDialog.create(it).show(supportFragmentManager, "OPEN_PUSH_POLL")
            })
        }
    }

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate and setContentView, or the views inflate
        // with the manifest theme.
        if(ApplicationPreferences().highContrastEnabled){
            setTheme(R.style.IntroHighContrastTheme)
        }else{
            setTheme(R.style.IntroTheme)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)

        // Read once: a recreated activity has already acted on its launch intent.
        if (savedInstanceState == null) intent?.extras?.let { onNewArgument(it) }

        // After recreation the fragment manager restores the tagged HomeFragment, and this check
        // stops a second one from being added on top of it.
        if (supportFragmentManager.findFragmentByTag("home_fragment") == null) {
            val homeFragment = HomeFragment()
            supportFragmentManager.beginTransaction()
                    .add(R.id.intro_fragment_container, homeFragment, "home_fragment")
                    .commit()
        }

        // Each non-null language emission swaps in a fresh HomeFragment.
        observeSkipNull(LanguageManager.data, this) {
            recreateFragment()
        }

        // The review dialog is shown without a tag whenever the created review object reports that
        // it should ask.
        if (reviewFactory.create().shouldAskForReview)
            ReviewDialog().show(supportFragmentManager, null)

        // The container's top margin follows the top system inset, so an inset of 63 px gives a
        // topMargin of 63 and keeps the content below the status bar.
        observeSkipNull(insetsLiveData, this) {
            findViewById<FrameLayout>(R.id.intro_fragment_container)
                    .updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = it.systemWindowInsetTop
                    }
        }

        // Subscribe to the default push topics only on the first launch
        lifecycleScope.launchWhenCreated {
            // The flag is set only after all three subscribe calls return, so if the coroutine is
            // cancelled midway, the next launch retries every topic.
            if (ApplicationPreferences().wasFirstTimeSubscribed)
                return@launchWhenCreated

            subscribeHelper.subscribeToEvent(AppConstants.EVENTS_PUSH_EVENT)
            subscribeHelper.subscribeToEvent(AppConstants.ALERTS_PUSH_EVENT)
            subscribeHelper.subscribeToEvent(AppConstants.FOR_RESIDENTS_PUSH_EVENT)

            ApplicationPreferences().wasFirstTimeSubscribed = true
        }
    }


    /**
     * replace removes whatever fragments sit in the container before adding the new HomeFragment.
     */
    private fun recreateFragment() {
        supportFragmentManager.beginTransaction()
                .replace(R.id.intro_fragment_container, HomeFragment())
                .commit()
    }

}
