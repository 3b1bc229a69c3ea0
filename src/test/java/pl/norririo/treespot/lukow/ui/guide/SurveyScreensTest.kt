/*
 * Follows the survey flow from the intro screen into AppActivity, using TestServers started before
 * and stopped after each test. One test goes from the survey shortcut tile to the survey list,
 * into a poll page, and back to the list through the menu. The other opens the intro with poll
 * push extras and follows its dialog. In both tests the intent the intro started is picked out and
 * then used to build AppActivity, or is checked directly.
 */
package pl.norririo.treespot.lukow.ui.guide

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.library.android_utils_library.getURL
import pl.norririo.treespot.guideCommon.code.TreespotCode
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.navigation.AppActivity
import pl.norririo.treespot.lukow.navigation.getNavigationDestination
import pl.norririo.treespot.lukow.navigation.intro.IntroActivity
import pl.norririo.treespot.testing.GuideTestApp
import pl.norririo.treespot.testing.TestServers

@RunWith(RobolectricTestRunner::class)
class SurveyScreensTest {

    private val servers = TestServers()

    @Before
    fun setUp() = servers.start()

    @After
    fun tearDown() = servers.stop()

    /**
     * Builds the intro screen through setup, so its views exist and it is resumed before the test
     * reads them.
     */
    private fun intro(intent: Intent = Intent(RuntimeEnvironment.getApplication(), IntroActivity::class.java)) =
        Robolectric.buildActivity(IntroActivity::class.java, intent).setup().get()

    /**
     * Reads started intents until one targets AppActivity; the sequence ends at the first null, so
     * first throws if no such intent was started.
     */
    private fun android.app.Activity.opened(): Intent =
        generateSequence { shadowOf(this).nextStartedActivity }.first { it.component?.className == AppActivity::class.java.name }

    /**
     * Expected poll page address on the guide server for the given survey id.
     */
    private fun pollPage(id: Int) = "${servers.guide.url}/pl/poll/api/display?id=$id"

    @Test
    fun theSurveysTileListsTheServersSurveysAndARowOpensItsPollPage() {
        val home = intro()
        val tiles = home.findViewById<ViewGroup>(R.id.shortcut_layout)
        (0 until tiles.childCount).map { tiles.getChildAt(it) }.first { it.contentDescription == home.getString(R.string.survey) }.performClick()
        val app = Robolectric.buildActivity(AppActivity::class.java, home.opened()).setup().get()
        val navController = (app.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Runs the looper, then returns the view of the fragment currently shown in the nav host.
        fun shown(): View {
            shadowOf(Looper.getMainLooper()).idle()
            return app.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!.requireView()
        }
        val list = shown().findViewById<ViewGroup>(R.id.survey_list)
        GuideTestApp.waitFor {
            // The list is measured unspecified and laid out in a tall box on every poll, because
            // RecyclerView creates its rows only during layout and the data arrives later.
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            list.childCount == 2
        }
        assertEquals(listOf("Komunikacja miejska", "Budżet obywatelski 2027"), (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.item_name).text.toString() })
        // The description is HTML given to a WebView, so the check reads the data the shadow
        // recorded.
        assertTrue(shadowOf(list.getChildAt(0).findViewById<WebView>(R.id.item_description)).lastLoadDataWithBaseURL.data.contains("Jak oceniasz autobusy miejskie?"))

        list.getChildAt(1).performClick()
        assertEquals(R.id.surveyDetailPage, navController.currentDestination!!.id)
        val page = shown() as WebView
        assertEquals(pollPage(2), shadowOf(page).lastLoadedUrl)
        // Fetching the loaded address from the guide server checks that the page contains the
        // second survey's question.
        assertTrue(URL(shadowOf(page).lastLoadedUrl).readText().contains("Który projekt wybierasz?"))

        // The drawer menu's survey item leads back to the list.
        app.openMenu()
        app.findViewById<View>(R.id.menu_survey).performClick()
        assertEquals(R.id.surveyListFragment, navController.currentDestination!!.id)
    }

    @Test
    fun thePollPushShowsTheSurveysTitleAndOpensItsPage() {
        // Extras from TreespotCode.Poll(1) make the intro screen show a dialog for survey 1.
        val intent = Intent(RuntimeEnvironment.getApplication(), IntroActivity::class.java).putExtras(TreespotCode.Poll(1).toBundle())
        val home = intro(intent)
        lateinit var dialog: DialogFragment
        // The dialog is looked up again on each poll; the test waits for the open button to be
        // enabled before reading the title.
        GuideTestApp.waitFor {
            dialog = home.supportFragmentManager.findFragmentByTag("OPEN_PUSH_POLL") as DialogFragment
            dialog.requireView().findViewById<View>(R.id.open_detail).isEnabled
        }
        assertEquals("Komunikacja miejska", dialog.requireView().findViewById<TextView>(R.id.notification_text).text.toString())

        dialog.requireView().findViewById<View>(R.id.open_detail).performClick()
        // The opened intent carries the survey detail destination and the poll page address for
        // survey 1.
        val opened = home.opened()
        assertEquals(R.id.surveyDetailFragment, opened.extras!!.getNavigationDestination())
        assertEquals(pollPage(1), opened.extras!!.getURL())
    }
}
