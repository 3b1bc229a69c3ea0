/*
 * Exercises the resident card registration screen under Robolectric against locally started
 * servers: registering by typed number, by bar code and by a tapped NFC tag, showing the card with
 * its reliefs, removing the card, and the error dialogs for refused or failed calls. setUp makes
 * NFC present and enabled, routes the residentCard logger into logs, and clears cached service
 * addresses before each test opens the form. Helpers drive the screen through view ids and use
 * waitFor for the asynchronous loads. NFC foreground dispatch is observed through the shadow
 * adapter's enabled and disabled activity and the pending intent it holds.
 */
package pl.norririo.treespot.lukow.ui.residentCard

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.net.URI
import java.util.Collections
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import pl.norririo.library.logs.ApplicationLoggers
import pl.norririo.library.logs.LoggerFactory
import pl.norririo.library.logs.log.Log
import pl.norririo.library.logs.logService.LogService
import pl.norririo.library.logs.logger.Logger
import pl.norririo.multiplatform.lukow.feature.accessRights.ResidentAccessRights
import pl.norririo.multiplatform.lukow.feature.registerCard.storage.CardNumberStorage
import pl.norririo.multiplatform.lukow.sdk.serviceDiscovery.KtorServiceUrlNetworking
import pl.norririo.multiplatform.lukow.sdk.serviceDiscovery.ServiceDiscovery
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.navigation.AppActivity
import pl.norririo.treespot.lukow.navigation.getNavigationDestination
import pl.norririo.treespot.lukow.navigation.intro.IntroActivity
import pl.norririo.treespot.testing.GuideTestApp.waitFor
import pl.norririo.treespot.testing.TestServers
import stubs.ResidentCardServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class RegisterCardFeatureActivityTest {

    private val application = RuntimeEnvironment.getApplication()
    private val servers = TestServers()
    /**
     * A synchronized list, because the logger appends from its suspend log calls while the test
     * thread reads the list in waitFor and in asserts.
     */
    private val logs: MutableList<Log> = Collections.synchronizedList(mutableListOf())
    /**
     * A getter, so every use looks up the shadow of the current default adapter.
     */
    private val adapter get() = shadowOf(NfcAdapter.getDefaultAdapter(application))
    private lateinit var controller: ActivityController<RegisterCardFeatureActivity>
    /**
     * A getter over controller, so it is valid only after openForm has built the controller.
     */
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        servers.start()
        // Hardware, system feature and enabled state are all set, so the screen treats NFC as
        // present and switched on and registers for tag dispatch.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(application.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        adapter.setEnabled(true)
        val logService = object : LogService {
            override suspend fun close() = Unit
            override suspend fun log(log: Log) { logs += log }
            override suspend fun log(logs: List<Log>) = logs.forEach { log(it) }
        }
        // Replaces the Logger binding so the screen's logs land in logs, where tests can count
        // them and read their JSON messages.
        loadKoinModules(module { single<Logger> { ApplicationLoggers(LoggerFactory(logService = logService)).getLogger("residentCard") } })
        // Clears service discovery's cache, so each test resolves addresses against the servers
        // started for that test instead of ones cached by an earlier test.
        get<ServiceDiscovery>(ServiceDiscovery::class.java).cache.clear()
    }

    @After
    fun tearDown() = servers.stop()

    private fun openForm() {
        controller = Robolectric.buildActivity(RegisterCardFeatureActivity::class.java).setup()
        // The form is ready once the card number field exists and the progress view is no longer
        // shown.
        waitFor { activity.findViewById<View>(R.id.card_number_field) != null && !activity.findViewById<View>(R.id.progress).isShown }
    }

    private fun register(field: Int, button: Int, value: String) {
        activity.findViewById<EditText>(field).setText(value)
        activity.findViewById<View>(button).performClick()
    }

    /**
     * Returns null when the view is absent, so waits can poll for views that have not appeared
     * yet.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    private fun reliefs(count: Int): RecyclerView {
        // Waits for exactly count rows, which also means the reliefs have loaded and been laid
        // out.
        waitFor { activity.findViewById<RecyclerView>(R.id.relief_list)?.childCount == count }
        return activity.findViewById(R.id.relief_list)
    }

    /** Whether the screen asks for tags again (foreground dispatch) while the action runs. */
    private fun readsTagsAfter(action: () -> Unit): Boolean {
        // Clearing the shadow's record first means a dispatch the screen enabled earlier is not
        // counted; only an enable during the action makes the result true.
        ReflectionHelpers.setField(adapter, "enabledActivity", null)
        action()
        return adapter.enabledActivity == activity
    }

    private fun latestDialog(): Dialog {
        // Dialogs appear asynchronously, so this polls until the latest one is actually showing.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    private fun tap(id: ByteArray) {
        // Builds a tag through Tag's hidden createMockTag with the given id, no technologies, no
        // extras and a zero service handle.
        val tag = ReflectionHelpers.callStaticMethod<Tag>(
            Tag::class.java, "createMockTag", ClassParameter.from(ByteArray::class.java, id),
            ClassParameter.from(IntArray::class.java, IntArray(0)), ClassParameter.from(Array<Bundle>::class.java, arrayOf<Bundle>()),
            ClassParameter.from(Long::class.javaPrimitiveType, 0L),
        )
        // Reuses the intent inside the pending intent the screen passed to foreground dispatch, so
        // the delivery reaches the screen the same way a real tap would; this needs dispatch to be
        // enabled already, as it is once the form is open.
        val dispatch = shadowOf(adapter.intent).savedIntent
        controller.newIntent(Intent(dispatch).setAction(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))
    }

    @Test
    fun aKnownNumberOpensTheCardWithItsReliefs() {
        openForm()
        register(R.id.card_number_field, R.id.register_card_number_button, "2084282884")
        val first = reliefs(2).getChildAt(0)
        assertEquals("id 2084282884", text(R.id.card_number))
        assertEquals("Basen miejski", first.findViewById<TextView>(R.id.relief_name).text)
        // The first relief row shows its name, its value as a percentage and a start date
        // beginning with the day given.
        assertEquals("50%", first.findViewById<TextView>(R.id.relief_value_value).text)
        assertTrue(first.findViewById<TextView>(R.id.active_from_date_value).text.startsWith("2025-01-01"))
        // A successful registration also stores the card in the access rights.
        assertTrue(get<ResidentAccessRights>(ResidentAccessRights::class.java).hasSavedCard())

        activity.findViewById<View>(R.id.open_waste_collection_button).performClick()
        // nextStartedActivity takes started intents off a queue, so each assertion checks the
        // intent from the click just before it.
        val started = shadowOf(application).nextStartedActivity
        assertEquals(AppActivity::class.java.name, started.component?.className)
        assertEquals(R.id.feature_waste_collection_intro, started.extras?.getNavigationDestination())
        activity.findViewById<View>(R.id.open_report_problem_button).performClick()
        assertEquals(R.id.feature_report_problem, shadowOf(application).nextStartedActivity.extras?.getNavigationDestination())
    }

    @Test
    fun anUnknownNumberShowsNoCardInformationAndTheFormReadsTagsAgain() {
        openForm()
        // A bar code of only whitespace is rejected locally with the empty-field toast, and no
        // call is made.
        register(R.id.card_bar_code_field, R.id.register_card_bar_code_button, " ")
        waitFor { ShadowToast.getTextOfLatestToast() == application.getString(R.string.card_number_field_cannot_be_empty) }

        register(R.id.card_number_field, R.id.register_card_number_button, "1234")
        val dialog = latestDialog()
        assertEquals(application.getString(R.string.no_card_information), dialog.findViewById<TextView>(R.id.error_message).text)
        // While the error dialog is up, the screen has turned tag dispatch off.
        assertEquals(activity, adapter.disabledActivity)
        waitFor { logs.isNotEmpty() }
        // Exactly one log entry is expected, and its JSON message carries the reason in its value
        // field.
        assertEquals("Card not registered", logs.single().message.jsonObject["value"]?.jsonPrimitive?.content)

        // Closing the dialog turns tag reading back on and leaves the screen open.
        assertTrue(readsTagsAfter { dialog.findViewById<View>(R.id.close_button).performClick() })
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aBarCodeRegistersAnExpiredCardAsInactiveWithoutReliefs() {
        openForm()
        register(R.id.card_bar_code_field, R.id.register_card_bar_code_button, "5901234000017")
        // This bar code maps to a card the screen marks as inactive, and no relief list is shown
        // for it.
        waitFor { text(R.id.card_number) == "id 3000000017 (nieaktywna)" }
        assertFalse(activity.findViewById<View>(R.id.relief_list).isShown)
    }

    @Test
    fun aTappedCardRegistersAndRemovingItReturnsToTheForm() {
        openForm()
        // The tapped tag is expected to resolve to the same card that the typed number registers
        // in the first test.
        tap(byteArrayOf(4, -94, 59, 124))
        reliefs(2)
        assertEquals("id 2084282884", text(R.id.card_number))

        // Removing the card brings back the form, which enables tag reading again.
        assertTrue(readsTagsAfter {
            activity.findViewById<View>(R.id.removeCardButton).performClick()
            waitFor { activity.findViewById<View>(R.id.card_number_field) != null }
        })
        // Removing the card also removes it from the access rights.
        assertFalse(get<ResidentAccessRights>(ResidentAccessRights::class.java).hasSavedCard())

        register(R.id.card_bar_code_field, R.id.register_card_bar_code_button, "5901234000017")
        waitFor { text(R.id.card_number) == "id 3000000017 (nieaktywna)" }
        activity.findViewById<View>(R.id.removeCardButton).performClick()

        // With no saved card left, the home screen's garbage collection and report problem tiles
        // lead to the registration screen.
        val home = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        for (tile in listOf(R.string.garbage_collection, R.string.report_the_problem)) {
            val views = ArrayList<View>()
            // Tiles are found by their text or content description, and single() requires exactly
            // one match for each.
            home.window.decorView.findViewsWithText(views, application.getString(tile), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
            views.single().performClick()
            assertEquals(RegisterCardFeatureActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        }
    }

    @Test
    fun reliefsThatFailedToLoadAreFetchedAgain() {
        openForm()
        register(R.id.card_number_field, R.id.register_card_number_button, "2084282884")
        // Waits until the card number is stored, so the server is stopped after registration
        // succeeded and only the relief fetch fails.
        while (get<CardNumberStorage>(CardNumberStorage::class.java).get() == null) Thread.sleep(10)
        servers.card.stop()
        waitFor { activity.findViewById<View>(R.id.error_button)?.isShown == true }

        // A new server on the old port keeps the cached service address valid, so the retry
        // reaches it.
        val again = ResidentCardServer(port = URI(servers.card.url).port).apply { start() }
        activity.findViewById<View>(R.id.error_button).performClick()
        reliefs(2)
        again.stop()
    }

    @Test
    fun theFormExplainsNfcByTheAdaptersStateAndLinksOut() {
        openForm()
        assertEquals(application.getString(R.string.local_lukow_msg_resident_card_connection_instructions), text(R.id.nfc_check_explanation))
        // Turning the adapter off and broadcasting the state change makes the screen swap the
        // explanation text.
        adapter.setEnabled(false)
        application.sendBroadcast(Intent(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED))
        waitFor { text(R.id.nfc_check_explanation) == application.getString(R.string.local_lukow_msg_turn_on_nfc) }

        activity.findViewById<View>(R.id.register_button).performClick()
        // The register button opens a web address, and the regulations button opens a PDF whose
        // name the test checks.
        assertEquals("https://resident-card.example/", shadowOf(application).nextStartedActivity.dataString)
        activity.findViewById<View>(R.id.regulations_button).performClick()
        assertTrue(shadowOf(application).nextStartedActivity.dataString!!.endsWith("regulamin_karty_mieszkanca.pdf"))
    }

    @Test
    fun callErrorsShowTheirDialogsAndARetryLoadsTheCard() {
        fun dialogAfterRegistering(): Dialog {
            register(R.id.card_number_field, R.id.register_card_number_button, "2084282884")
            return latestDialog()
        }
        fun Dialog.texts() = listOf(R.id.error_header, R.id.error_message).map { findViewById<TextView>(it).text.toString() }
        // The card server is down before the form opens, so the first registration fails to
        // connect.
        servers.card.stop()
        openForm()
        var dialog = dialogAfterRegistering()
        assertEquals(application.getString(R.string.failed_to_connect), dialog.texts()[1])
        dialog.findViewById<View>(R.id.close_button).performClick()

        val data = File.createTempFile("cards", ".json").apply {
            // The cards data is copied with its password entry set to another value, so this
            // server refuses the app's calls, as the header asserted below shows.
            writeText(File("stubs/data/resident-card/cards.json").readText().replace("\"<API_PASSWORD>\"", "\"other\""))
        }
        val wrongPassword = ResidentCardServer(data).apply { start() }
        // Points service discovery at the refusing server for the next registration.
        KtorServiceUrlNetworking.serviceDiscoveryUrl = wrongPassword.discoveryUrl
        dialog = dialogAfterRegistering()
        assertEquals("Brak uprawnień", dialog.texts()[0])
        // A refused call offers no retry button, unlike a missing connection.
        assertFalse(dialog.findViewById<View>(R.id.dialog_button).isShown)
        dialog.findViewById<View>(R.id.close_button).performClick()

        wrongPassword.stop()
        dialog = dialogAfterRegistering()
        assertEquals("Brak internetu", dialog.texts()[0])
        // Restarting on the same port lets the dialog's retry reach a working server.
        val server = ResidentCardServer(port = URI(wrongPassword.url).port).apply { start() }
        dialog.findViewById<View>(R.id.dialog_button).performClick()
        waitFor { text(R.id.card_number) == "id 2084282884" }
        server.stop()
        // Exactly one log entry was written over the three failures.
        assertEquals(listOf("ConnectionToResidentCardServer"), logs.map { it.key })
    }
}
