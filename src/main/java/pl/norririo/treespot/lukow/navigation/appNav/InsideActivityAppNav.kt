/*
 * Turns each AppNavigation request into one of a few actions: a NavController navigation whose
 * argument Bundle is built by startWithDestination, a direct Activity start through the held
 * context, or a hand-off to the cumulative map entry point, the browser or the injected QR
 * callback. Nearly all in-app screens go through startWithDestination, so every destination gets a
 * new Bundle. Detail screens get an item id, list screens a category id, and info pages a slug.
 * The class keeps no state beyond its three constructor dependencies.
 */
package pl.norririo.treespot.lukow.navigation.appNav

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import pl.norririo.framework.core.destination.DestinationCreator
import pl.norririo.framework.core.id.Id
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.guide.extensions.putCategoryId
import pl.norririo.framework.guide.extensions.putSlug
import pl.norririo.library.android_utils_library.openBrowser
import pl.norririo.library.android_utils_library.putURL
import pl.norririo.library.view_utils_library.dip
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.navigation.intro.IntroActivity
import pl.norririo.treespot.lukow.ui.guide.cumulative.CumulativeMapEntryPoint
import pl.norririo.treespot.lukow.ui.residentCard.RegisterCardFeatureActivity
import pl.norririo.treespot.smog.list.SmogListActivity

/**
 * The owner supplies the NavController, the context and the QR action, so openQr only runs qrClick
 * and never navigates.
 */
class InsideActivityAppNav(
    private val navController: NavController,
    private val context: Context,
    private val qrClick: () -> Unit
) : AppNavigation {

    /**
     * If the context is not an Activity, the safe cast gives null and finishAffinity is skipped,
     * but IntroActivity is still started.
     */
    override fun reloadApp() {
        // Only an Activity context can clear the task before restarting
        (context as? Activity)?.finishAffinity()

        context.startActivity(Intent(context, IntroActivity::class.java))
    }

    /**
     * The Bundle is created before modifyBundle runs, so a call without a block still passes an
     * empty Bundle rather than null.
     */
    private fun startWithDestination(dest: Int, modifyBundle: (Bundle) -> Unit = {}) {
        val bundle = Bundle()
        modifyBundle(bundle)
        navController.navigate(dest, bundle)
    }

    /**
     * The place, event, trip and article detail screens all take their argument the same way: the
     * Id is converted by toItemId and stored with putItemId.
     */
    override fun openPlaceDetail(placeId: Id) {
        startWithDestination(R.id.feature_place_detail) {
            it.putItemId(placeId.toItemId())
        }
    }

    override fun openEventDetail(eventId: Id) {
        startWithDestination(R.id.feature_event_detail) {
            it.putItemId(eventId.toItemId())
        }
    }

    override fun openTripDetail(tripId: Id) {
        startWithDestination(R.id.feature_trip_detail) {
            it.putItemId(tripId.toItemId())
        }
    }

    override fun openArticleDetail(itemId: Id) {
        startWithDestination(R.id.feature_article_detail) {
            it.putItemId(itemId.toItemId())
        }
    }

    override fun openPlaces() {
        startWithDestination(R.id.feature_places)
    }

    override fun openTrips() {
        startWithDestination(R.id.feature_trips)
    }

    override fun openEvents() {
        startWithDestination(R.id.feature_events)
    }

    /**
     * The articles destination serves several features: news, about the city and public transport
     * each open it with a different category id. openNews passes exactly the same destination and
     * category as this method.
     */
    override fun openArticles() {
        startWithDestination(R.id.feature_articles) {
            it.putCategoryId(AppConstants.NEWS_CATEGORY_ID)
        }
    }

    /**
     * With inclusive set to true, emptyAppFragment is popped along with everything above it. If
     * that destination is not on the back stack, NavController pops nothing.
     */
    override fun openHome() {
        navController.popBackStack(R.id.emptyAppFragment, true)
    }

    override fun openSettings() {
        startWithDestination(R.id.feature_settings)
    }

    override fun openQr() {
        qrClick()
    }

    override fun openAboutApp() {
        startWithDestination(R.id.aboutAppFragment) {
            it.putSlug("app-info")
        }
    }

    override fun openAccessibilityStatement() {
        startWithDestination(R.id.accessibilityStatementFragment) {
            it.putSlug("app-accessibility")
        }
    }

    /**
     * Each returned destination is navigated to in order, so they pile up and the last one ends on
     * top. A null destination bundle leaves the new Bundle empty, and otherwise its entries are
     * copied in with putAll.
     */
    override fun navigateWithCreator(destinationCreator: DestinationCreator) {
        destinationCreator.navigate().forEach { destination ->
            startWithDestination(destination.id) { newBundle ->
                destination.bundle?.let { newBundle.putAll(it) }
            }
        }

    }

    override fun openWasteCollection() {
        startWithDestination(R.id.feature_waste_collection_intro)
    }

    override fun openWeather() {
        startWithDestination(R.id.feature_weather)
    }

    override fun openReportProblem() {
        startWithDestination(R.id.feature_report_problem)
    }

    override fun openPolicyPrivacy() {
        startWithDestination(R.id.policyPrivacyFragment)
    }

    /**
     * dip converts 20 dp to pixels for the bottom sheet height, for example 40 px at a density of
     * 2.0. The load policy lists only Places.
     */
    override fun openMap() {
        val bottomSheetHeight = context.dip(20)

        CumulativeMapEntryPoint(context).startWithPolicy(
            CumulativeMapPolicy(
                CumulativeMapAnimatePolicy.ToPois(bottomSheetHeight, 13.0, false),
                listOf(CumulativeMapLoadPolicy.Places())
            )
        )
    }

    override fun openNews() {
        startWithDestination(R.id.feature_articles) {
            it.putCategoryId(AppConstants.NEWS_CATEGORY_ID)
        }
    }

    override fun openCityCard() {
        context.startActivity(Intent(context, RegisterCardFeatureActivity::class.java))
    }

    override fun openAirQuality() {
        context.startActivity(Intent(context, SmogListActivity::class.java))
    }

    override fun openAboutTheCity() {
        startWithDestination(R.id.feature_articles) {
            it.putCategoryId(AppConstants.ABOUT_THE_CITY_CATEGORY_ID)
        }
    }

    override fun openPublicTransport() {
        startWithDestination(R.id.feature_articles) {
            it.putCategoryId(AppConstants.COMMUNICATION_CATEGORY_ID)
        }
    }

    override fun openSurvey() {
        startWithDestination(R.id.feature_survey)
    }

    /**
     * For id 7 the link ends in "/poll/api/display?id=7", with the base URL and the current locale
     * placed before "/poll".
     */
    override fun openSurveyDetail(id: Int) {
        val link =
            "${TreespotApplication.baseUrl}/${LanguageManager.currentLocale}/poll/api/display?id=$id"

        startWithDestination(R.id.surveyDetailFragment) {
            it.putURL(link)
        }
    }

    /**
     * This overload passes the caller's policy through unchanged, unlike openMap() with no
     * arguments, which builds its own.
     */
    override fun openMap(policy: CumulativeMapPolicy) {
        CumulativeMapEntryPoint(context).startWithPolicy(policy)
    }

    override fun openCitizenBudget() {
        context.openBrowser(AppConstants.citizenBudgetUrl)
    }

    override fun openDisabledFriendlyPlaces() {
        startWithDestination(R.id.feature_places) {
            it.putCategoryId(AppConstants.DISABLED_FRIENDLY_PLACES_CATEGORY_ID)
        }
    }

    /**
     * This private helper is only used to turn Id values into the ItemId that putItemId expects.
     */
    private fun Id.toItemId() = ItemId.fromId(this)
}
