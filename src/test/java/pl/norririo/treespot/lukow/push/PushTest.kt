/*
 * Sends pushes through the FirebasePushTransport from Koin and checks what they turn into. push()
 * asserts that the send succeeded and reads the notification with id 2 from the shadowed
 * NotificationManager. tap gives the Intent saved in that notification's content PendingIntent.
 * Most tests deliver that Intent to a home built with Robolectric, find the dialog fragment it
 * shows by tag, and check the AppActivity Intent its open button starts. Two tests cover pushes
 * sent with no screen open and push extras that the splash passes on to the home.
 */
package pl.norririo.treespot.lukow.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import pl.norririo.framework.treespot_database.DatabaseComponent
import pl.norririo.library.android_utils_library.getURL
import pl.norririo.library.coroutinePush.firebase.FirebasePushTransport
import pl.norririo.library.coroutinePush.pushMessage.PushMessage
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.navigation.AppActivity
import pl.norririo.treespot.lukow.navigation.getNavigationDestination
import pl.norririo.treespot.lukow.navigation.intro.IntroActivity
import pl.norririo.treespot.lukow.ui.splash.SplashActivity
import pl.norririo.treespot.testing.GuideTestApp.waitFor
import pl.norririo.treespot.testing.TestServers

@RunWith(RobolectricTestRunner::class)
class PushTest {

    private val servers = TestServers()
    /**
     * The Robolectric application, used here for system services, Intents and the activities it
     * started.
     */
    private val application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        servers.start()
        DatabaseComponent.initStartTasks(Bundle())
    }

    @After
    fun tearDown() = servers.stop()

    /**
     * The home, open when the push arrives; its first start subscribes to the push topics.
     */
    private fun home(intent: Intent = Intent(application, IntroActivity::class.java)): ActivityController<IntroActivity> =
        Robolectric.buildActivity(IntroActivity::class.java, intent).setup()

    /**
     * Sends a push to the topic and gives the notification it became.
     */
    private fun push(topic: String, data: PushMessage.Data, body: String = "Treść"): Notification {
        assertTrue(get<FirebasePushTransport>(FirebasePushTransport::class.java).send(topic, PushMessage("Tytuł", body, data)))
        // Only the notification with id 2 is read, so a push posted under any other id would not
        // be found here.
        val notification = shadowOf(application.getSystemService(NotificationManager::class.java)).getNotification(2)
        assertEquals("Tytuł", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(body, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        return notification
    }

    /**
     * The Intent the notification's content PendingIntent was made from, as Robolectric saved it.
     */
    private val Notification.tap: Intent get() = shadowOf(contentIntent).savedIntent

    private fun IntroActivity.dialog(tag: String): View {
        // Idles the main looper so that posted fragment transactions are done before the lookup by
        // tag. The cast fails if the tag holds no DialogFragment.
        shadowOf(Looper.getMainLooper()).idle()
        return (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    /**
     * Waits for the dialog's button, then taps it and gives the screen it opened.
     */
    private fun IntroActivity.open(dialog: View): Intent {
        val button = dialog.findViewById<View>(R.id.open_detail)
        waitFor { button.isEnabled }
        button.performClick()
        // Drains the started activities until one for AppActivity, skipping any started before it.
        return generateSequence { shadowOf(this).nextStartedActivity }.first { it.component?.className == AppActivity::class.java.name }
    }

    @Test
    fun anItemPushsNotificationOpensTheItemDialogAndTheItem() {
        val home = home()
        val notification = push("events", PushMessage.Data("item", "201", null), body = "Zapraszamy na jarmark")
        assertEquals(IntroActivity::class.java.name, notification.tap.component!!.className)
        // newIntent gives the notification's Intent to the home that is already running, as a tap
        // would while it is open.
        home.newIntent(notification.tap)
        val dialog = home.get().dialog("OPEN_PUSH")
        assertEquals("Zapraszamy na jarmark", dialog.findViewById<TextView>(R.id.notification_text).text.toString())
        val opened = home.get().open(dialog)
        assertEquals(R.id.feature_event_detail, opened.extras!!.getNavigationDestination())
        assertEquals(201, opened.extras!!.getItemId()!!.rawValue)
    }

    @Test
    fun aPollPushsNotificationOpensTheSurvey() {
        val home = home()
        val notification = push("for_residents", PushMessage.Data("poll", null, "${servers.guide.url}/poll/2"))
        home.newIntent(notification.tap)
        val dialog = home.get().dialog("OPEN_PUSH_POLL")
        // The poll's title appears only after the dialog is shown, so the test waits for that
        // text.
        waitFor { dialog.findViewById<TextView>(R.id.notification_text).text == "Budżet obywatelski 2027" }
        val opened = home.get().open(dialog)
        assertEquals(R.id.surveyDetailFragment, opened.extras!!.getNavigationDestination())
        // The URL passed on is not the pushed one: the survey screen gets the guide server's
        // display address for poll 2.
        assertEquals("${servers.guide.url}/pl/poll/api/display?id=2", opened.extras!!.getURL())
    }

    @Test
    fun aUrlPushOpensTheBrowserAndAnotherPushTheAppWithNoScreenOpen() {
        // A later start: the topic was taken at an earlier one, and no screen of the app is open.
        runBlocking { get<FirebasePushTransport>(FirebasePushTransport::class.java).subscribe("alerts") }
        val page = push("alerts", PushMessage.Data(null, null, "https://city.example/objazd")).tap
        // A push that carries only a URL makes a tap an ACTION_VIEW Intent for that address.
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://city.example/objazd", page.dataString)

        val plain = push("alerts", PushMessage.Data(null, null, null)).tap
        // With no type, id or URL, a tap starts the splash.
        assertEquals(SplashActivity::class.java.name, plain.component!!.className)
    }

    @Test
    fun theSplashHandsALaunchPushToTheHome() {
        // launch starts the splash with the given string extras, waits for it to finish and builds
        // the home from the Intent it started.
        fun launch(vararg extras: Pair<String, String>): ActivityController<IntroActivity> {
            val intent = Intent(application, SplashActivity::class.java).apply { extras.forEach { (key, value) -> putExtra(key, value) } }
            val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
            waitFor { splash.get().isFinishing }
            return home(shadowOf(splash.get()).nextStartedActivity)
        }
        val home = launch("type" to "item", "id" to "101", "message" to "Ratusz otwarty w sobotę").get()
        val dialog = home.dialog("OPEN_PUSH")
        assertEquals("Ratusz otwarty w sobotę", dialog.findViewById<TextView>(R.id.notification_text).text.toString())
        assertEquals(R.id.feature_place_detail, home.open(dialog).extras!!.getNavigationDestination())

        val browser = launch("type" to "url", "url" to "https://city.example/objazd")
        shadowOf(Looper.getMainLooper()).idle()
        fun pages() = generateSequence { shadowOf(application).nextStartedActivity }.filter { it.action == Intent.ACTION_VIEW }.toList()
        assertEquals(listOf("https://city.example/objazd"), pages().map { it.dataString })
        // pages() drains what it reads, so an empty list after recreate and idle means recreating
        // the home opened the page no second time.
        browser.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Intent>(), pages())
    }
}
