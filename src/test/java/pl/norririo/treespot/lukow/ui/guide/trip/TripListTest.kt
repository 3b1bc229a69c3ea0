/*
 * Drives the trip list screen under Robolectric against a local GuideServer: it checks the listed
 * trips, narrows them first with the range picker and then with a category, checks the map request
 * the screen hands to the app's navigation, and opens a trip's detail. Each filter change follows
 * the same order: expand the filter view through its first child, set the filter, confirm or
 * clear, then wait for the list to settle. listedNames forces a layout pass on every call, because
 * rows exist as children only after the RecyclerView is measured and laid out.
 */
package pl.norririo.treespot.lukow.ui.guide.trip

import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.treespot.commonModel.model.trip.AppTripList
import pl.norririo.treespot.commonUi.CollapsingFilterView
import pl.norririo.treespot.componentCategories.CategoryHierarchyList
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideUi.trip.tripDistancePicker.ProgressRangePicker
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.testing.GraphHostActivity
import pl.norririo.treespot.testing.GuideTestApp
import stubs.GuideServer

@RunWith(RobolectricTestRunner::class)
class TripListTest {

    /**
     * Started when the test instance is built and stopped after the test, so each test method gets
     * its own running server.
     */
    private val server = GuideServer().apply { start() }

    @After
    fun tearDown() = server.stop()

    private fun GraphHostActivity.listedNames(): List<String> {
        // Waits until the screen has inflated the list; before that, findViewById returns null.
        GuideTestApp.waitFor { findViewById<AppTripList>(R.id.recycler_view) != null }
        val list = findViewById<AppTripList>(R.id.recycler_view)
        // An exact 1080×1920 layout makes the RecyclerView attach the rows that fit, and only
        // those rows are read below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.item_name).text.toString() }
    }

    private fun GraphHostActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        // Idling the main looper runs the work the click posted, such as navigation or list
        // updates, before the caller continues.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun filtersNarrowTheTripsAndARowOpensItsDetail() {
        // The trip detail graph is added next to the trips graph so that a row click can reach
        // tripDetailFragment.
        val activity = GraphHostActivity.open(server, listOf(R.navigation.trips, R.navigation.trip_detail))
        GuideTestApp.waitFor { activity.listedNames().size == 2 }
        assertEquals(listOf("Szlak zabytków", "Rowerem wokół miasta"), activity.listedNames())

        val filters = activity.findViewById<CollapsingFilterView>(R.id.filter_view)
        filters.getChildAt(0).performClick()
        // The range 0 to 5 is expected to leave only the first trip once confirmed.
        activity.findViewById<ProgressRangePicker>(R.id.trip_range_picker).setRange(0f, 5f)
        activity.click(R.id.trip_modifiers_confirm)
        GuideTestApp.waitFor { activity.listedNames() == listOf("Szlak zabytków") }
        // Confirming the filters is expected to collapse the filter view again.
        assertFalse(filters.isExpanded)

        filters.getChildAt(0).performClick()
        activity.click(R.id.trip_modifiers_clear_button)
        GuideTestApp.waitFor { activity.listedNames().size == 2 }
        filters.getChildAt(0).performClick()
        val categories = activity.findViewById<CategoryHierarchyList>(R.id.trip_categories_layout)
        // AT_MOST height lets the category list measure to its content, and the layout then uses
        // that measured height.
        categories.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        categories.layout(0, 0, 1080, categories.measuredHeight)
        val rows = (0 until categories.childCount).map { categories.getChildAt(it) }
        // Parent rows carry a category_parent_name view, while the other rows are plain TextViews,
        // so each row is read whichever way applies.
        assertEquals(listOf("Trasy", "Trasy piesze", "Trasy rowerowe"), rows.map { (it.findViewById<TextView>(R.id.category_parent_name) ?: it as TextView).text.toString() })
        // The third row is "Trasy rowerowe", which should leave only the cycling trip.
        rows[2].performClick()
        activity.click(R.id.trip_modifiers_confirm)
        GuideTestApp.waitFor { activity.listedNames() == listOf("Rowerem wokół miasta") }

        activity.click(R.id.open_map)
        // The screen does not navigate to the map itself; it makes exactly one recorded call on
        // the app navigation, and that call's single argument carries the active category filter.
        val (call, arguments) = activity.navigationCalls.single()
        assertEquals("openMap", call)
        assertEquals(listOf(CumulativeMapLoadPolicy.Trips(listOf(ItemModifier.Categories(listOf(31))))), (arguments.single() as CumulativeMapPolicy).loadPolicies)

        activity.findViewById<AppTripList>(R.id.recycler_view).getChildAt(0).performClick()
        GuideTestApp.waitFor { activity.navController.currentDestination?.id == R.id.tripDetailFragment }
        // The detail destination receives the tapped trip's item id among its back stack
        // arguments.
        assertEquals(302, activity.navController.currentBackStackEntry?.arguments?.getItemId()?.rawValue)
    }
}
