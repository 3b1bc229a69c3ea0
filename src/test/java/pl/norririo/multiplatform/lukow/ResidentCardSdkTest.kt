/*
 * Drives the resident-card SDK end to end against a local stub server. Each test restarts Koin
 * with the card module, networking and credentials, then works through the register and
 * registered-card view models or the SDK's fetch calls. The saved card number and the discovered
 * API URL live in shared preferences wrapped as AndroidSettings, and they persist across start
 * calls within a test. The service discovery URL is pointed at the stub before each test, and the
 * stub is stopped after it. Flows are read with a blocking first-match helper that fails after ten
 * seconds.
 */
package pl.norririo.multiplatform.lukow

import android.content.Context
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.russhwolf.settings.AndroidSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Duration.Companion.hours
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.factory.HttpFactorySettingsProvider
import pl.norririo.multiplatform.lukow.configuration.NetworkingModule
import pl.norririo.multiplatform.lukow.configuration.ResidentCardModule
import pl.norririo.multiplatform.lukow.feature.registerCard.RegisterCardEvent
import pl.norririo.multiplatform.lukow.feature.registeredCard.RegisteredCardEvent
import pl.norririo.multiplatform.lukow.sdk.ResidentCardSDK
import pl.norririo.multiplatform.lukow.sdk.ResidentCardSDKError
import pl.norririo.multiplatform.lukow.sdk.card.CardBarCode
import pl.norririo.multiplatform.lukow.sdk.card.CardNumber
import pl.norririo.multiplatform.lukow.sdk.card.CardState
import pl.norririo.multiplatform.lukow.sdk.card.ResidentCard
import pl.norririo.multiplatform.lukow.sdk.credentials.Credentials
import pl.norririo.multiplatform.lukow.sdk.relief.Relief
import pl.norririo.multiplatform.lukow.sdk.serviceDiscovery.KtorServiceUrlNetworking
import pl.norririo.multiplatform.lukow.sdk.serviceDiscovery.ServiceDiscovery
import stubs.ResidentCardServer

@RunWith(RobolectricTestRunner::class)
class ResidentCardSdkTest {

    /**
     * Started as the instance is built, so its URLs exist before setUp; JUnit creates a new
     * instance for each test, so each test gets its own server.
     */
    private val server = ResidentCardServer().apply { start() }
    private val settings = RuntimeEnvironment.getApplication()
        .getSharedPreferences("residentcard", Context.MODE_PRIVATE).let(::AndroidSettings)

    /**
     * stopKoin comes first because Koin refuses to start while a context is running. Restarting
     * lets a test swap the API password while keeping the same settings object.
     */
    private fun start(apiPassword: String = "<API_PASSWORD>") {
        stopKoin()
        startKoin {
            modules(
                ResidentCardModule(
                    settings,
                    Credentials("<API_USERNAME>", apiPassword),
                    Credentials("<SERVICE_DISCOVERY_USERNAME>", "<SERVICE_DISCOVERY_PASSWORD>"),
                ).create(),
                NetworkingModule(HttpFactorySettingsProvider(timeoutMillis = 5_000)),
            )
        }
    }

    /**
     * Blocks until the first emission the predicate accepts, and the default accepts any; the 10 s
     * timeout turns a silent flow into a failure instead of a hang.
     */
    private fun <T> Flow<T>.next(predicate: (T) -> Boolean = { true }): T =
        runBlocking { withTimeout(10_000) { first(predicate) } }

    /**
     * Resolves the SDK from Koin on each call, so it follows the most recent start().
     */
    private fun fetch(number: String) = runBlocking { get<ResidentCardSDK>(ResidentCardSDK::class.java).fetchCardState(CardNumber(number)) }

    @Before
    fun setUp() {
        // A global value, set before any request so that service discovery reaches the stub.
        KtorServiceUrlNetworking.serviceDiscoveryUrl = server.discoveryUrl
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aCardRegisteredByNumberShowsItsReliefsUntilRemoved() {
        start()
        val model = ResidentCardModule.createRegisterCardViewModel()
        // Nothing is saved on a fresh run, so the first event says no number is stored.
        assertEquals(RegisterCardEvent.NoNumberInStorage, model.eventFlow.next())

        model.registerCardNumber(CardNumber("2084282884"))
        val card = (model.eventFlow.next() as RegisterCardEvent.CardLoaded).card
        assertTrue(card.isActive)
        // Registering saves the card, and a newly created access-rights object sees it.
        assertTrue(ResidentCardModule.createResidentAccessRights().hasSavedCard())

        val registered = ResidentCardModule.createRegisteredCardViewModel(card)
        // Skips emissions until one is successful, so loading states don't end the read.
        val reliefs = registered.stateFlow.next { it.isSuccess }.reliefs
        assertEquals(listOf("Basen miejski", "Komunikacja miejska"), reliefs.map { it.name })
        // A relief's value is either a percent or an amount; the second relief has no end date.
        assertEquals(50, (reliefs[0].value as Relief.Value.Percent).percent)
        assertEquals(15.0, (reliefs[1].value as Relief.Value.Amount).amount, 0.0)
        assertEquals(null, reliefs[1].validTo)

        registered.removeCard()
        assertEquals(RegisteredCardEvent.CardRemoved, registered.eventFlow.next())
        // Removing the card clears the saved number as well as emitting CardRemoved.
        assertFalse(ResidentCardModule.createResidentAccessRights().hasSavedCard())
    }

    @Test
    fun aBarCodeRegistersTheCardNumberItBelongsTo() {
        start()
        val model = ResidentCardModule.createRegisterCardViewModel()
        model.eventFlow.next()
        // A blank bar code is rejected with its own event before any lookup.
        model.registerCardBarCode(CardBarCode(" "))
        assertEquals(RegisterCardEvent.CardBarCodeCannotBeEmpty, model.eventFlow.next())

        // The bar code resolves to card number "3000000017", and that number, not the bar code, is
        // stored under CARD_NUMBER.
        model.registerCardBarCode(CardBarCode("5901234000017"))
        val card = (model.eventFlow.next() as RegisterCardEvent.CardLoaded).card
        assertEquals(CardNumber("3000000017"), card.cardNumber)
        assertEquals("3000000017", settings.getString("CARD_NUMBER"))
        assertFalse("expired", card.isActive)
        // Moves the JVM default zone to GMT+10. A card whose validity ended an hour ago, in local
        // time, must still read inactive there. The finally block restores the zone so later tests
        // keep theirs.
        val zone = java.util.TimeZone.getDefault()
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("GMT+10"))
        try {
            val anHourAgo = Clock.System.now().minus(1.hours).toLocalDateTime(TimeZone.currentSystemDefault())
            assertFalse("expired an hour ago here", ResidentCard(card.cardNumber, CardState.OK, anHourAgo).isActive)
        } finally {
            java.util.TimeZone.setDefault(zone)
        }

        // The stub has no card for this bar code, which surfaces as EmptyResult.
        model.registerCardBarCode(CardBarCode("0000"))
        val error = model.eventFlow.next() as RegisterCardEvent.ErrorWhileLoadingCard
        assertEquals(ResidentCardSDKError.EmptyResult, error.error)
    }

    @Test
    fun cardStatesEmptyResultsAndCallErrorsComeBackAsSdkErrors() {
        start()
        // Fetches return kotlin-result values: Ok with the card, or Err with an SDK error.
        assertEquals(CardState.BLOCKED, (fetch("3000000025") as Ok).value.state)
        // The same unknown number gives CardNotRegistered for its state but EmptyResult for its
        // reliefs.
        assertEquals(Err(ResidentCardSDKError.CardNotRegistered), fetch("1234"))
        assertEquals(Err(ResidentCardSDKError.EmptyResult), runBlocking { get<ResidentCardSDK>(ResidentCardSDK::class.java).fetchReliefs(CardNumber("1234")) })

        // With a wrong password, the server's rejection comes back as an Http error of the
        // Unauthorized kind.
        start(apiPassword = "wrong")
        val http = (fetch("2084282884") as Err).error as ResidentCardSDKError.Http
        assertTrue(http.error is HttpError.Client.Unauthorized)

        // Clearing settings drops the cached API URL, so the SDK must ask service discovery again,
        // and with the server stopped that call fails as NoInternet.
        settings.clear()
        server.stop()
        start()
        val discovery = (fetch("2084282884") as Err).error as ResidentCardSDKError.CannotConnectToServiceDiscovery
        assertTrue(discovery.reason is HttpError.NoInternet)
    }

    @Test
    fun aMovedCardServerIsFoundAgainAfterItsNotFound() {
        start()
        assertTrue(fetch("2084282884") is Ok)
        // The first successful fetch caches the discovered API URL under ServiceDiscovery.key.
        assertEquals("${server.url}/datasnap/rest/TCardMethods", settings.getString(ServiceDiscovery.key))

        // Moving the API path makes the cached URL stale, yet the fetch still succeeds and the
        // cache ends up holding the new path.
        server.apiPath = "moved/TCardMethods"
        assertTrue(fetch("2084282884") is Ok)
        assertEquals("${server.url}/moved/TCardMethods", settings.getString(ServiceDiscovery.key))
    }
}
