/*
 * Checks that a locale change replaces the home's fragment. The IntroActivity is built,
 * LanguageManager switches to English and the main looper runs the change. The container must then
 * hold a new HomeFragment whose places list fills with named items. tearDown switches back to
 * Polish before stopping the servers, so the next test starts in that locale.
 */
package pl.norririo.treespot.lukow.navigation.intro

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.framework.treespot_database.DatabaseComponent
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.ui.home.HomeFragment
import pl.norririo.treespot.testing.GuideTestApp.waitFor
import pl.norririo.treespot.testing.TestServers

@RunWith(RobolectricTestRunner::class)
class LanguageTest {

    private val servers = TestServers()

    @Before
    fun setUp() {
        servers.start()
        DatabaseComponent.initStartTasks(Bundle())
    }

    @After
    fun tearDown() {
        LanguageManager.changeLocale(Locale("pl"))
        servers.stop()
    }

    @Test
    fun aLanguageChangeRebuildsTheHome() {
        val home = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        val before = home.supportFragmentManager.findFragmentById(R.id.intro_fragment_container)

        LanguageManager.changeLocale(Locale("en"))
        // Idling the main looper lets the work posted by the locale change run before the
        // container is read again.
        shadowOf(Looper.getMainLooper()).idle()
        val after = home.supportFragmentManager.findFragmentById(R.id.intro_fragment_container)
        assertTrue(after is HomeFragment)
        assertNotSame(before, after)
        val places = after!!.requireView().findViewById<RecyclerView>(R.id.recommended_places_list)
        // The list is measured and laid out on every try, so children exist as soon as its data
        // has loaded.
        waitFor {
            places.measure(0, 0)
            places.layout(0, 0, 4000, 600)
            places.childCount > 0
        }
        assertTrue(places.getChildAt(0).findViewById<TextView>(R.id.item_name).text.isNotEmpty())
    }
}
