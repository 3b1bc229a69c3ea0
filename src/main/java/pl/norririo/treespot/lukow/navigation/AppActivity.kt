/*
 * Sets up the host activity: the theme, the layout with its navigation host and side drawer, and
 * one navigation object. The drawer, QR scan results and callers of appNavigation all share that
 * object. On a fresh start, if the launching intent's extras hold a destination id, the activity
 * navigates there and passes the same extras as arguments.
 */
package pl.norririo.treespot.lukow.navigation

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import org.koin.android.ext.android.inject
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.multiplatform.lukow.feature.accessRights.ResidentAccessRights
import pl.norririo.library.view_utils_library.toast
import pl.norririo.treespot.commonModel.ApplicationPreferences
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonQr.treespot.TreespotQrActivity
import pl.norririo.treespot.guideCommon.code.TreespotCode
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.qr.TreespotQrListener
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.navigation.appNav.InsideActivityAppNav
import pl.norririo.treespot.lukow.ui.home.drawer.DrawerView
import pl.norririo.treespot.treespotCommon.baseItem.Www

/**
 * Hosts the app's pages in one navigation graph, with the side menu; opens the destination it was
 * started for.
 */
class AppActivity : TreespotQrActivity(), AppNavigationProvider, DrawerMenuView {

    private val residentAccessRights: ResidentAccessRights by inject()

    /**
     * Resolved on every access rather than cached. It reads the NavHostFragment that activity_app
     * places under nav_host_fragment, so it can only be used after setContentView.
     */
    private val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * Lazy, so navController is first read when something uses navigation. In onCreate that
     * happens when DrawerView is built, after setContentView. The QR action passed in calls
     * openQrCodes.
     */
    override val appNavigation: AppNavigation by lazy {
        InsideActivityAppNav(navController, this) { openQrCodes() }
    }

    /**
     * QR results go through the same appNavigation as the drawer. An unknown code or a missing
     * camera permission only shows a toast.
     */
    override val listener: TreespotQrListener = object : TreespotQrListener {
        override fun unknownCode(code: TreespotCode) = toast(R.string.error_occurred)
        override fun noCameraPermission() = toast(R.string.msg_require_camera)
        override fun openArticleDetail(itemId: ItemId) = appNavigation.openArticleDetail(itemId)
        override fun openTripDetail(itemId: ItemId) = appNavigation.openTripDetail(itemId)
        override fun openEventDetail(itemId: ItemId) = appNavigation.openEventDetail(itemId)
        override fun openPlaceDetail(itemId: ItemId) = appNavigation.openPlaceDetail(itemId)
        override fun openWebsite(www: Www) = www.openInBrowser(this@AppActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the high-contrast preference applies before
        // any view is created.
        setTheme(if (ApplicationPreferences().highContrastEnabled) R.style.IntroHighContrastTheme else R.style.IntroTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app)
        DrawerView(appNavigation, this, residentAccessRights).initClicks(findViewById<ViewGroup>(R.id.drawer))
        navController.addOnDestinationChangedListener { _, _, _ ->
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
        }
        // Runs only on a fresh start. After recreation, NavController restores its own back stack,
        // and navigating again would push the destination a second time.
        if (savedInstanceState == null) {
            intent.extras?.let { extras ->
                extras.getNavigationDestination()?.let { navController.navigate(it, extras) }
            }
        }
    }

    override fun openMenu() = findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
}
