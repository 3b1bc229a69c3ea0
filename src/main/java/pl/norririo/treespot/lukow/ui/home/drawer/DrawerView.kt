/*
 * Connects the navigation drawer's menu items to app navigation. initClicks binds the drawer
 * layout, keeps the logo below the system window inset, and attaches a click handler to each item.
 * Most items call one AppNavigation method directly. Waste collection and problem reporting first
 * check ResidentAccessRights and send users without a saved card to the city card screen instead.
 * The start item finishes the current activity and relaunches IntroActivity.
 */
package pl.norririo.treespot.lukow.ui.home.drawer

import android.content.Intent
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import pl.norririo.framework.core_database.main.DatabaseInterferer
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.multiplatform.lukow.feature.accessRights.ResidentAccessRights
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.lukow.databinding.LayoutDrawerBinding
import pl.norririo.treespot.lukow.navigation.intro.IntroActivity

class DrawerView(
    private val appNavigation: AppNavigation,
    val activity: FragmentActivity,
    private val residentAccessRights: ResidentAccessRights
) {

    /**
     * Expects the inflated drawer root that LayoutDrawerBinding matches. Each call binds it again
     * and replaces every listener it sets.
     */
    fun initClicks(drawerView: ViewGroup) {
        val binding = LayoutDrawerBinding.bind(drawerView)
        binding.root.setOnApplyWindowInsetsListener { _, insets ->
            binding.appLogo.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The margin is assigned rather than added, so repeated inset dispatches do not
                // stack. For example, a 60 px top inset on a density 2 screen gives 60 + 32 = 92
                // px.
                topMargin = insets.systemWindowInsetTop + activity.dip(16)
            }
            // Returning the insets unchanged leaves them available to other views.
            insets
        }
        binding.menuStart.onClick {
            activity.finish()
            // Starts from the context held in DatabaseInterferer.Memory rather than the finished
            // activity. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start an activity.
            Intent(DatabaseInterferer.Memory.context, IntroActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                DatabaseInterferer.Memory.context.startActivity(this)
            }
        }
        binding.menuMap.onClick {
            appNavigation.openMap()
        }
        binding.menuPlaces.onClick {
            appNavigation.openPlaces()
        }
        binding.menuEvents.onClick {
            appNavigation.openEvents()
        }
        binding.menuNews.onClick {
            appNavigation.openNews()
        }
        binding.menuPublicTransport.onClick {
            appNavigation.openPublicTransport()
        }
        binding.menuSurvey.onClick {
            appNavigation.openSurvey()
        }
        binding.menuWasteCollection.onClick {
            // The card check runs on every click, so a card saved later takes effect without
            // binding again.
            if (residentAccessRights.hasSavedCard()) {
                appNavigation.openWasteCollection()
            } else {
                appNavigation.openCityCard()
            }
        }
        binding.menuAboutTheCity.onClick {
            appNavigation.openAboutTheCity()
        }
        binding.menuWeather.onClick {
            appNavigation.openWeather()
        }
        binding.menuReportProblem.onClick {
            if (residentAccessRights.hasSavedCard()) {
                appNavigation.openReportProblem()
            } else {
                appNavigation.openCityCard()
            }
        }
        binding.menuQrScanner.onClick {
            appNavigation.openQr()
        }
        // Opens the same screen as the fallbacks above, but without any condition.
        binding.menuResidentCard.onClick {
            appNavigation.openCityCard()
        }
        binding.menuSettings.onClick {
            appNavigation.openSettings()
        }
        binding.menuCitizenBudget.onClick {
            appNavigation.openCitizenBudget()
        }
        binding.menuDisabledFriendlyPlaces.onClick {
            appNavigation.openDisabledFriendlyPlaces()
        }
    }
}
