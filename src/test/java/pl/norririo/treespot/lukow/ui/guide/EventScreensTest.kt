/*
 * Drives the event screens under Robolectric against a GuideServer started for each test instance.
 * It covers the event list with its category filter and calendar, the event detail with its action
 * tiles and related place, and rating an event. Each test opens a destination through
 * GuideTestActivity, then polls with GuideTestApp.waitFor until the expected texts appear, because
 * data arrives asynchronously. Clicks that post work are followed by an idle of the main looper
 * before asserting. The calendar steps rely on dayCell and shownMonth staying in step with the
 * month the calendar shows.
 */
package pl.norririo.treespot.lukow.ui.guide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pl.norririo.framework.treespot_database.DatabaseComponent
import pl.norririo.treespot.commonModel.model.place.AppPlaceList
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.testing.GuideTestActivity
import pl.norririo.treespot.testing.GuideTestApp
import stubs.GuideServer

@RunWith(RobolectricTestRunner::class)
class EventScreensTest {

    /**
     * Built and started when the test instance is created, so it is already serving when setUp
     * runs; JUnit creates a fresh instance per test, so each test gets its own server, stopped in
     * tearDown.
     */
    private val server = GuideServer().apply { start() }

    @Before
    fun setUp() {
        // Runs before every test, so each screen opened afterwards talks to this test's server.
        GuideTestApp.start(server)
        DatabaseComponent.initStartTasks(Bundle())
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Runs every task queued on the paused main looper; work posted by a click takes effect only
     * after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Opens the event detail destination with the event's ItemId in its argument bundle.
     */
    private fun openEvent(id: Int) = GuideTestActivity.open(R.id.feature_event_detail, Bundle().putItemId(ItemId(id)))

    @Test
    fun eventsAreFilteredByCategoryAndTheCalendarMarksAndChoosesTheirDays() {
        val activity = GuideTestActivity.open(R.id.feature_events)
        GuideTestApp.waitFor { "Wystawa fotografii dawnego miasta" in activity.texts() }
        assertTrue("Jarmark świąteczny" in activity.texts())
        assertTrue("Bieg uliczny" !in activity.texts())

        // The first child of the filter view opens the category chooser; the test waits for the
        // category label before choosing it.
        activity.findViewById<View>(R.id.filter_view).let { (it as ViewGroup).getChildAt(0).performClick() }
        GuideTestApp.waitFor { "Wystawy" in activity.texts() }
        // Picks the checkbox by its label among the layout's direct children; single throws if the
        // label is missing or appears twice.
        activity.findViewById<View>(R.id.categories_layout).let { list ->
            (list as ViewGroup).let { group -> (0 until group.childCount).map { group.getChildAt(it) } }
                .filterIsInstance<CheckBox>().single { it.text == "Wystawy" }.performClick()
        }
        // Confirming applies the chosen category, so an event outside it disappears while the
        // matching one stays.
        activity.findViewById<View>(R.id.modifiers_confirm).performClick()
        GuideTestApp.waitFor { "Jarmark świąteczny" !in activity.texts() }
        assertTrue("Wystawa fotografii dawnego miasta" in activity.texts())
        // Clearing the modifiers brings the full list back, which the next wait checks.
        activity.findViewById<View>(R.id.event_modifiers_clear_button).performClick()
        GuideTestApp.waitFor { "Jarmark świąteczny" in activity.texts() }
        // A row whose event has no rating, given by the list to an event that has one.
        val list = activity.findViewById<RecyclerView>(R.id.events_event_list)
        // Finds the holder of the one attached row whose texts include the name; rows not
        // currently attached to the RecyclerView cannot be found this way.
        fun row(name: String) = list.getChildViewHolder((0 until list.childCount).map { list.getChildAt(it) }.single { name in activity.texts(it) })
        val unrated = row("Wystawa fotografii dawnego miasta")
        @Suppress("UNCHECKED_CAST")
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(unrated, row("Jarmark świąteczny").bindingAdapterPosition)
        assertTrue(unrated.itemView.findViewById<View>(R.id.rating_view).isShown)

        activity.findViewById<View>(R.id.open_calendar).performClick()
        GuideTestApp.waitFor { activity.navController.currentDestination?.id == R.id.calendarFragment }
        // Lets the calendar build its day grid before dayCell reads it.
        idle()
        // The day three days ahead is expected to be marked through a background, while the day
        // sixteen days ahead has none.
        assertNotNull(dayCell(activity, 3).background)
        assertNull(dayCell(activity, 16).background)
        // Choosing a marked day returns to the list narrowed to the events of that day.
        dayCell(activity, 3).performClick()
        GuideTestApp.waitFor {
            activity.navController.currentDestination?.id == R.id.eventsFragment &&
                activity.texts().let { "Wystawa fotografii dawnego miasta" in it && "Jarmark świąteczny" !in it }
        }
    }

    /**
     * Month the calendar shows, as year times 12 plus the zero-based month, so neighbouring months
     * differ by exactly one even across a year end; it starts at the current month and dayCell
     * updates it with every header click.
     */
    private var shownMonth = Calendar.getInstance().let { it.get(Calendar.YEAR) * 12 + it.get(Calendar.MONTH) }

    /**
     * The calendar's cell of the day the given number of days from today, turning to its month.
     */
    private fun dayCell(activity: GuideTestActivity, days: Int): TextView {
        val calendar = activity.findViewById<LinearLayout>(R.id.calendarView)
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }
        val month = day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH)
        // Example: today in December (month 11) plus days landing in January gives month = year*12
        // + 12 against shownMonth = year*12 + 11, so one click on header child 2 moves forward and
        // the loop ends; child 0 moves back.
        while (shownMonth != month) {
            (calendar.getChildAt(0) as LinearLayout).getChildAt(if (shownMonth < month) 2 else 0).performClick()
            shownMonth += if (shownMonth < month) 1 else -1
        }
        val grid = calendar.getChildAt(1) as GridLayout
        // Matches the cell whose text is the day of month, such as "5" for the fifth.
        return (0 until grid.childCount).map { grid.getChildAt(it) as TextView }.single { it.text.toString() == day.get(Calendar.DAY_OF_MONTH).toString() }
    }

    @Test
    fun eventDetailShowsTheEventWithItsTilesAndOpensItsPlace() {
        val activity = openEvent(201)
        GuideTestApp.waitFor { "Koncert na rynku" in activity.texts() }
        assertTrue("Ratusz" in activity.texts())
        val tiles = activity.findViewById<LinearLayout>(R.id.info_layout)
        // Tile texts in order; the positions clicked below depend on this order, with the ticket
        // tile last.
        assertEquals(
            listOf("Mapa", "Nawiguj", "Zadzwoń", "Napisz wiadomość", "Odwiedź stronę", "Udostępnij", "Odwiedź stronę", "Odwiedź stronę", "Odwiedź stronę", "Kup bilet"),
            activity.texts(tiles),
        )
        // nextStartedActivity returns and removes the latest started intent, so each check sees
        // only the intent of its own click.
        tiles.getChildAt(9).performClick()
        assertEquals("https://bilety.zielonow.example/koncert", shadowOf(activity).nextStartedActivity.dataString)
        tiles.getChildAt(8).performClick()
        assertEquals("https://www.facebook.com/zielonowkultura", shadowOf(activity).nextStartedActivity.dataString)
        // The map tile starts no activity; it records an openMap call on the test activity once
        // the looper has run.
        tiles.getChildAt(0).performClick()
        idle()
        assertEquals("openMap", activity.navigationCalls.single().first)

        // The event's favourites button is checked through the insert intent it starts.
        activity.findViewById<View>(R.id.event_favourites_button).performClick()
        assertEquals(Intent.ACTION_INSERT, shadowOf(activity).nextStartedActivity.action)

        // The first related place opens the place detail, recognised once its address text loads.
        activity.findViewById<AppPlaceList>(R.id.event_related_places).getChildAt(0).performClick()
        GuideTestApp.waitFor { activity.navController.currentDestination?.id == R.id.placeDetailFragment && "Rynek 1" in activity.texts() }
    }

    @Test
    fun ratingAnEventStoresItOnTheServerAndASecondRatingIsRefused() {
        // Waits for the rating bar, touches the middle of its second star, sends, and waits for
        // the new average to be shown.
        fun rate(activity: GuideTestActivity) {
            GuideTestApp.waitFor { "Jarmark świąteczny" in activity.texts() && activity.findViewById<View>(R.id.item_rating).isShown }
            val secondStar = activity.findViewById<ViewGroup>(R.id.item_rating).getChildAt(1)
            // The touch x is the star's left edge plus half its width, in the rating view's own
            // coordinates because the star is its direct child.
            activity.findViewById<View>(R.id.item_rating).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, secondStar.x + secondStar.width / 2, 10f, 0))
            activity.findViewById<View>(R.id.send_rating).performClick()
            // 2.5/5 is the average of the two stored votes: (3 + 2) / 2 = 2.5.
            GuideTestApp.waitFor { "2.5/5" in activity.texts() }
        }
        rate(openEvent(202))
        assertEquals("Dziękujemy za ocenę", ShadowToast.getTextOfLatestToast())
        // Votes for item 202 are expected in the order 3 then 2, so the second-star touch must be
        // recorded as a rating of 2.
        assertEquals(listOf(3, 2), server.votes.filter { it.itemId == 202 }.map { it.rating })

        // Clearing the stored rating preferences lets the screen attempt a second send, after
        // which the refusal toast is expected.
        RuntimeEnvironment.getApplication().getSharedPreferences("RATING_PREFERENCES", Context.MODE_PRIVATE).edit().clear().commit()
        rate(openEvent(202))
        assertEquals("To zostało już przez Ciebie ocenione", ShadowToast.getTextOfLatestToast())
    }
}
