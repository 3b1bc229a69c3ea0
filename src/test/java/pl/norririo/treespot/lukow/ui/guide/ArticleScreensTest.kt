/*
 * Exercises the article screens against the stub GuideServer. GuideTestActivity.open shows a
 * navigation destination with its arguments in a Bundle. The tests then search through the bottom
 * bar's SearchView, tap list rows and use GuideTestApp.waitFor until the expected texts appear or
 * disappear. One test runs the full AppActivity and switches between article categories through
 * its drawer. Setup is the same as in the repository tests: the server starts on construction, the
 * app is started on it, and the database start tasks run.
 */
package pl.norririo.treespot.lukow.ui.guide

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import com.google.android.material.bottomappbar.BottomAppBar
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
import org.robolectric.shadows.ShadowDialog
import pl.norririo.framework.guide.extensions.putCategoryId
import pl.norririo.framework.guide.extensions.putSlug
import pl.norririo.framework.treespot_database.DatabaseComponent
import pl.norririo.treespot.commonModel.model.article.AppArticleList
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.navigation.AppActivity
import pl.norririo.treespot.lukow.navigation.putNavigationDestination
import pl.norririo.treespot.lukow.ui.guide.article.transport.TransportList
import pl.norririo.treespot.testing.GuideTestActivity
import pl.norririo.treespot.testing.GuideTestApp
import pl.norririo.treespot.testing.shownTexts
import stubs.GuideServer

@RunWith(RobolectricTestRunner::class)
class ArticleScreensTest {

    private val server = GuideServer().apply { start() }

    @Before
    fun setUp() {
        GuideTestApp.start(server)
        DatabaseComponent.initStartTasks(Bundle())
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Opens the articles destination with the category id in its arguments.
     */
    private fun openArticles(category: Int) = GuideTestActivity.open(R.id.feature_articles, Bundle().putCategoryId(category))

    /**
     * Submits the query through the bottom bar's search action view; true submits it as a
     * confirmed search would.
     */
    private fun search(activity: GuideTestActivity, query: String) =
        (activity.findViewById<BottomAppBar>(R.id.bottom_app_bar).menu.findItem(R.id.app_bar_search).actionView as SearchView).setQuery(query, true)

    @Test
    fun newsAreListedSearchedAndOpenWithTheirTextDateAndPage() {
        val news = openArticles(18)
        GuideTestApp.waitFor { "Ścieżka rowerowa otwarta" in news.texts() }
        // Besides the titles, the list shows the first article's formatted date.
        assertTrue(listOf("Nowe ławki na rynku", "Zimowe utrzymanie dróg", "15 Dec 2026").all { it in news.texts() })
        search(news, "SCIEZKA")
        GuideTestApp.waitFor { "Nowe ławki na rynku" !in news.texts() }
        // After the search, the first row is the one match. Tapping it opens the detail, which
        // shows that article's date.
        news.findViewById<AppArticleList>(R.id.article_list_recycler_view).getChildAt(0).performClick()
        GuideTestApp.waitFor { news.navController.currentDestination?.id == R.id.articleDetailFragment && "20 Nov 2026" in news.texts() }
        assertTrue("Ścieżka rowerowa otwarta" in news.texts())

        val aboutTheCity = openArticles(6)
        GuideTestApp.waitFor { aboutTheCity.texts().containsAll(listOf("Herb i symbole", "Historia miasta")) }
        // Opens the second row of category 6. The share button is waited for until shown, and its
        // click starts an Intent whose data is the article's page address.
        aboutTheCity.findViewById<AppArticleList>(R.id.article_list_recycler_view).getChildAt(1).performClick()
        GuideTestApp.waitFor { "Historia miasta" in aboutTheCity.texts() && aboutTheCity.findViewById<View>(R.id.share_button)?.isShown == true }
        aboutTheCity.findViewById<View>(R.id.share_button).performClick()
        assertEquals("https://zielonow.example/historia", shadowOf(aboutTheCity).nextStartedActivity.dataString)
    }

    @Test
    fun theDrawerOpensAnotherCategoryFromTheNews() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AppActivity::class.java)
            .putExtras(Bundle().putCategoryId(18).apply { putNavigationDestination(this, R.id.feature_articles) })
        val app = Robolectric.buildActivity(AppActivity::class.java, intent).setup().get()
        // Each call measures and lays out the whole window at 1080 by 4000, so rows exist, then
        // reads the texts shown in the article list.
        val texts = {
            app.window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 4000) }
            app.findViewById<View>(R.id.article_list_recycler_view).shownTexts()
        }
        var shown = "Nowe ławki na rynku"
        GuideTestApp.waitFor { shown in texts() }
        // Each entry must show its own article and no longer the one shown before. shown carries
        // over to the next round, and the last entry goes back to the news.
        for ((entry, article) in listOf(R.id.menu_public_transport to "Rozkład jazdy autobusów", R.id.menu_about_the_city to "Historia miasta", R.id.menu_news to shown)) {
            app.openMenu()
            app.findViewById<View>(entry).performClick()
            GuideTestApp.waitFor { texts().let { article in it && shown !in it } }
            shown = article
        }
    }

    @Test
    fun publicTransportListsTheTimetablesAndOpensOneInTheGallery() {
        val activity = openArticles(15)
        GuideTestApp.waitFor { "Rozkład jazdy autobusów" in activity.texts() }
        activity.findViewById<AppArticleList>(R.id.article_list_recycler_view).getChildAt(0).performClick()
        GuideTestApp.waitFor { "Linia 3" in activity.texts() }
        search(activity, "linia 2")
        GuideTestApp.waitFor { "Linia 3" !in activity.texts() }
        // Only the timetable list is read, so just the matching line is left.
        assertEquals(listOf("Linia 2"), activity.texts(activity.findViewById<TransportList>(R.id.public_transport_list_recycler_view)))
        activity.findViewById<TransportList>(R.id.public_transport_list_recycler_view).getChildAt(0).performClick()
        // A tap on a timetable opens a dialog, checked as the latest dialog Robolectric saw.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun infoPagesShowTheServersPageForTheirSlug() {
        // Info pages take a slug in their arguments, while the privacy page takes none. Only the
        // start of each title is checked.
        val about = GuideTestActivity.open(R.id.aboutAppFragment, Bundle().putSlug("app-info"))
        GuideTestApp.waitFor { about.texts().any { it.startsWith("O aplikacji") } }
        val privacy = GuideTestActivity.open(R.id.policyPrivacyFragment)
        GuideTestApp.waitFor { privacy.texts().any { it.startsWith("Polityka prywatności") } }
    }
}
