/*
 * Declares the app's navigation entry points as an interface with one method per screen or action.
 * Some methods take the id of the item to show, and navigateWithCreator routes through a
 * DestinationCreator. Callers depend only on this contract, and an implementation decides how each
 * call is carried out.
 */
package pl.norririo.treespot.commonModel.app

import pl.norririo.framework.core.destination.DestinationCreator
import pl.norririo.framework.core.id.Id
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy

interface AppNavigation {

    /**
     * openMap is overloaded: this form takes a CumulativeMapPolicy, the next takes nothing.
     */
    fun openMap(policy: CumulativeMapPolicy)

    fun openMap()

    fun openAccessibilityStatement()

    fun openPolicyPrivacy()

    fun reloadApp()

    fun openHome()

    fun openSettings()

    fun openSurvey()

    fun openQr()

    fun openNews()

    fun openArticles()

    fun openEvents()

    fun openArticleDetail(itemId: Id)

    fun openEventDetail(eventId: Id)

    fun openPlaces()

    fun openPlaceDetail(placeId: Id)

    fun openTrips()

    fun openTripDetail(tripId: Id)

    fun openReportProblem()

    fun openAirQuality()

    fun openWeather()

    fun openPublicTransport()

    fun openWasteCollection()

    fun openAboutApp()

    fun navigateWithCreator(destinationCreator: DestinationCreator)

    fun openCityCard()

    fun openAboutTheCity()

    fun openCitizenBudget()

    fun openDisabledFriendlyPlaces()

    /**
     * Unlike the other detail methods, this one takes a plain Int rather than an Id.
     */
    fun openSurveyDetail(id: Int)
}
