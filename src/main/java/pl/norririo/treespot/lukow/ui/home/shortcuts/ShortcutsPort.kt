/*
 * Declares the navigation callbacks a parent fragment implements, so ShortcutsFragment can request
 * each destination while the implementer decides how to open it.
 */
package pl.norririo.treespot.lukow.ui.home.shortcuts

interface ShortcutsPort {
    fun openMap()
    fun openCityCard()
    fun openQrFinder()
    fun openEvents()
    fun openArticles()
    fun openTrips()
    fun openReportProblem()
    fun openWasteCollection()
    fun openSettings()
    fun openDisabledFriendlyPlaces()
    fun openWeather()
    fun openAboutApp()
    fun openPublicTransport()
    fun openNews()
    fun openAboutTheCity()
    fun openPlaces()
    fun openCitizenBudget()
    fun openSurvey()
}
