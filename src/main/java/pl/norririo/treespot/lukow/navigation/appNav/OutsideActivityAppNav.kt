/*
 * Implements the app's navigation contract for code running outside the main navigation activity.
 * Most requests are turned into an Intent for AppActivity whose extras carry a navigation
 * destination id plus optional arguments such as a slug, item id, category id or URL. A few
 * requests start other activities directly, open the external browser, hand off to the map entry
 * point or call the injected QR callback. No state is kept between calls beyond the constructor's
 * context and callback.
 */
package pl.norririo.treespot.lukow.navigation.appNav

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import pl.norririo.framework.core.destination.DestinationCreator
import pl.norririo.framework.core.extensions.startWithDefaultAnimation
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
import pl.norririo.treespot.lukow.navigation.AppActivity
import pl.norririo.treespot.lukow.navigation.intro.IntroActivity
import pl.norririo.treespot.lukow.navigation.putNavigationDestination
import pl.norririo.treespot.lukow.ui.guide.cumulative.CumulativeMapEntryPoint
import pl.norririo.treespot.lukow.ui.residentCard.RegisterCardFeatureActivity
import pl.norririo.treespot.smog.list.SmogListActivity

class OutsideActivityAppNav(
    private val context: Context,
    private val qrClick: () -> Unit
) : AppNavigation {

    /**
     * Builds a fresh Bundle and runs modifyBundle first, then writes the destination, so the
     * destination id wins over any same-keyed value the modifier put in. The whole bundle is
     * copied into the AppActivity intent and started with the framework's default animation.
     */
    private fun startWithDestination(dest: Int, modifyBundle: (Bundle) -> Unit = {}) {
        Bundle().apply {
            modifyBundle.invoke(this)
            putNavigationDestination(this, dest)
            val intent = Intent(context, AppActivity::class.java)
            intent.putExtras(this)
            context.startWithDefaultAnimation(intent)
        }
    }


    /**
     * Only an Activity context can finish its task affinity; any other context skips that step and
     * just starts IntroActivity.
     */
    override fun reloadApp() {
        (context as? Activity)?.finishAffinity()
        context.startActivity(Intent(context, IntroActivity::class.java))
    }

    override fun openAboutApp() = startWithDestination(R.id.aboutAppFragment) { it.putSlug("app-info") }

    override fun openPolicyPrivacy() = startWithDestination(R.id.policyPrivacyFragment)

    override fun openAccessibilityStatement() = startWithDestination(R.id.accessibilityStatementFragment) { it.putSlug("app-accessibility") }

    override fun openPlaceDetail(placeId: Id) = startWithDestination(R.id.feature_place_detail) { it.putItemId(placeId.toItemId()) }

    override fun openEventDetail(eventId: Id) = startWithDestination(R.id.feature_event_detail) { it.putItemId(eventId.toItemId()) }

    override fun openTripDetail(tripId: Id) = startWithDestination(R.id.feature_trip_detail) { it.putItemId(tripId.toItemId()) }

    override fun openArticleDetail(itemId: Id) = startWithDestination(R.id.feature_article_detail) { it.putItemId(itemId.toItemId()) }

    override fun openPlaces() = startWithDestination(R.id.feature_places)

    override fun openTrips() = startWithDestination(R.id.feature_trips)

    override fun openEvents() = startWithDestination(R.id.feature_events)

    /**
     * Same destination and category as openNews.
     */
    override fun openArticles() = startWithDestination(R.id.feature_articles) { it.putCategoryId(AppConstants.NEWS_CATEGORY_ID) }

    override fun openSurvey() = startWithDestination(R.id.feature_survey)

    override fun openHome() {
        // Always throws, so callers must leave screens by popping the back stack instead.
        throw IllegalStateException("In single stack you should never open home screen. Maybe you are looking for popBackStack")
    }

    override fun openSettings() = startWithDestination(R.id.feature_settings)

    /**
     * The caller decides what opening QR means through the constructor callback.
     */
    override fun openQr() = qrClick.invoke()

    override fun openMap(policy: CumulativeMapPolicy) = CumulativeMapEntryPoint(context).startWithPolicy(policy)

    /**
     * Default map: animate to POIs using a 20 dip value converted for this context, 13.0 and
     * false, and load only places.
     */
    override fun openMap() {
        CumulativeMapPolicy(
            CumulativeMapAnimatePolicy.ToPois(
                context.dip(20),
                13.0,
                false
            ),
            listOf(CumulativeMapLoadPolicy.Places())
        ).let(::openMap)
    }

    /**
     * For id 7 the URL becomes baseUrl, then the current locale's string form, then
     * "/poll/api/display?id=7". The URL is passed to the survey detail destination.
     */
    override fun openSurveyDetail(id: Int) {
        val currentLocale = LanguageManager.currentLocale.toString()
        val url = "${TreespotApplication.baseUrl}/${currentLocale}/poll/api/display?id=${id}"
        startWithDestination(R.id.surveyDetailFragment) { it.putURL(url) }
    }

    /**
     * Converts the framework Id into the ItemId type that putItemId expects.
     */
    private fun Id.toItemId(): ItemId {
        return ItemId.fromId(this)
    }

    /**
     * Each destination from the creator starts its own AppActivity, in list order. A null bundle
     * adds no arguments, so that screen gets only the destination id.
     */
    override fun navigateWithCreator(destinationCreator: DestinationCreator) {
        destinationCreator.navigate().forEach {destination ->
            startWithDestination(destination.id) { newBundle ->
                destination.bundle?.let(newBundle::putAll)
            }
        }
    }

    override fun openWasteCollection() {
        startWithDestination(R.id.feature_waste_collection_intro)
    }

    /**
     * Reuses the articles screen, filtered to a category; openPublicTransport and openNews differ
     * only in the category id.
     */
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

    override fun openNews() {
        startWithDestination(R.id.feature_articles) {
            it.putCategoryId(AppConstants.NEWS_CATEGORY_ID)
        }
    }

    /**
     * Started directly, without a destination bundle or the default animation that
     * startWithDestination applies.
     */
    override fun openAirQuality() {
        context.startActivity(Intent(context, SmogListActivity::class.java))
    }

    override fun openCityCard() {
        context.startActivity(Intent(context, RegisterCardFeatureActivity::class.java))
    }

    override fun openWeather() {
        startWithDestination(R.id.feature_weather)
    }

    override fun openReportProblem() {
        startWithDestination(R.id.feature_report_problem)
    }

    override fun openCitizenBudget() {
        // Leaves the app for an external browser instead of going through AppActivity.
        context.openBrowser(AppConstants.citizenBudgetUrl)
    }

    /**
     * Reuses the places screen, filtered by a category id.
     */
    override fun openDisabledFriendlyPlaces() {
        startWithDestination(R.id.feature_places) {
            it.putCategoryId(AppConstants.DISABLED_FRIENDLY_PLACES_CATEGORY_ID)
        }
    }
}
