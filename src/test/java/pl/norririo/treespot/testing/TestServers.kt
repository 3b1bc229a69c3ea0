/*
 * Starts the four replacement servers, then points the app's settings at them: the guide's base
 * URL (with a fixed device id), the service discovery URL, the weather server URL and the map tile
 * URL. stop shuts the same four down.
 */
package pl.norririo.treespot.testing

import pl.norririo.multiplatform.lukow.sdk.serviceDiscovery.KtorServiceUrlNetworking
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.featureWeather.moduleConfiguration.WeatherModule
import stubs.GuideServer
import stubs.MapTileServer
import stubs.ResidentCardServer
import stubs.WeatherServer

/**
 * The replacement servers the app talks to, started and set in the app's settings.
 */
class TestServers {
    val guide = GuideServer()
    val card = ResidentCardServer()
    val weather = WeatherServer()
    val tiles = MapTileServer()

    fun start() {
        guide.start()
        card.start()
        weather.start()
        tiles.start()
        // Besides the guide's base URL, this also sets the Android device id the app reads.
        GuideTestApp.start(guide)
        KtorServiceUrlNetworking.serviceDiscoveryUrl = card.discoveryUrl
        WeatherModule.serverUrl = weather.url
        AppConstants.mapTileUrl = tiles.tileUrl()
    }

    fun stop() {
        guide.stop()
        card.stop()
        weather.stop()
        tiles.stop()
    }
}
