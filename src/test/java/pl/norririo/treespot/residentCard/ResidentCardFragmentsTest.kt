package pl.norririo.treespot.residentCard

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNfcAdapter
import pl.norririo.library.httpClient.factory.HttpFactorySettingsProvider
import pl.norririo.multiplatform.lukow.configuration.NetworkingModule
import pl.norririo.multiplatform.lukow.feature.registerCard.storage.CardNumberStorage
import pl.norririo.multiplatform.lukow.sdk.card.CardNumber
import pl.norririo.multiplatform.lukow.sdk.card.CardState
import pl.norririo.multiplatform.lukow.sdk.card.ResidentCard
import pl.norririo.multiplatform.lukow.sdk.serviceDiscovery.KtorServiceUrlNetworking
import pl.norririo.multiplatform.lukow.sdk.serviceDiscovery.ServiceDiscovery
import pl.norririo.treespot.residentCard.moduleConfiguration.ResidentCardComponent
import pl.norririo.treespot.residentCard.moduleConfiguration.ResidentCardContextInitializator
import pl.norririo.treespot.residentCard.nfc.NfcFacade
import pl.norririo.treespot.residentCard.nfc.supportCheck.NfcSupportResult
import pl.norririo.treespot.residentCard.register.RegisterCardPort
import pl.norririo.treespot.residentCard.register.extensions.putCard
import pl.norririo.treespot.residentCard.register.notRegistered.NfcStatePort
import pl.norririo.treespot.residentCard.register.notRegistered.NotRegisteredCardFragment
import pl.norririo.treespot.residentCard.register.registered.RegisteredCardFragment
import kotlinx.datetime.LocalDateTime
import stubs.ResidentCardServer

/** Hosts one card fragment the way the card screen does, telling what the fragment asks of it. */
class CardHost : AppCompatActivity(), RegisterCardPort, NfcStatePort {
    val calls = mutableListOf<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }
    override fun openWasteCollectionFeature() { calls += "waste" }
    override fun openReportProblemFeature() { calls += "report" }
    override fun cardRemoved() { calls += "removed" }
    override fun getState(): NfcSupportResult = NfcFacade(this).checkSupport()
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ResidentCardFragmentsTest {

    private val server = ResidentCardServer().apply { start() }
    private val application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        KtorServiceUrlNetworking.serviceDiscoveryUrl = server.discoveryUrl
        get<ServiceDiscovery>(ServiceDiscovery::class.java).cache.clear()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun show(fragment: Class<out Fragment>, arguments: Bundle? = null): CardHost =
        Robolectric.buildActivity(CardHost::class.java).setup().get().also {
            it.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment, arguments).commitNow()
        }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun CardHost.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theFormTellsWhatToDoWithTheDevicesNfc() {
        ShadowNfcAdapter.setNfcHardwareExists(false)
        assertEquals(application.getString(R.string.local_lukow_msg_nfc_unavailable), show(NotRegisteredCardFragment::class.java).text(R.id.nfc_check_explanation))
    }

    @Test
    fun anActiveCardShowsItsReliefsWithTheirStartDates() {
        val card = ResidentCard(CardNumber("2084282884"), CardState.OK, LocalDateTime(2031, 12, 31, 23, 59))
        val host = show(RegisteredCardFragment::class.java, Bundle().putCard(card))
        val list = host.findViewById<RecyclerView>(R.id.relief_list)
        waitFor { list.childCount == 2 }
        assertEquals("id 2084282884", host.text(R.id.card_number))
        val first = list.getChildAt(0)
        assertEquals("Basen miejski", first.findViewById<TextView>(R.id.relief_name).text)
        assertEquals("50%", first.findViewById<TextView>(R.id.relief_value_value).text)
        assertTrue(first.findViewById<TextView>(R.id.active_from_date_value).text.startsWith("2025-01-01"))
        assertEquals(View.GONE, list.getChildAt(1).findViewById<View>(R.id.active_from_date_value).visibility)

        host.findViewById<View>(R.id.removeCardButton).performClick()
        waitFor { host.calls == listOf("removed") }
        assertEquals(null, get<CardNumberStorage>(CardNumberStorage::class.java).get())
    }

    @Test
    fun anInactiveCardIsMarkedAndShowsNoReliefs() {
        val card = ResidentCard(CardNumber("3000000025"), CardState.BLOCKED, null)
        val host = show(RegisteredCardFragment::class.java, Bundle().putCard(card))
        assertEquals("id 3000000025 (nieaktywna)", host.text(R.id.card_number))
        assertFalse(host.findViewById<View>(R.id.relief_list).isShown)
    }
}
