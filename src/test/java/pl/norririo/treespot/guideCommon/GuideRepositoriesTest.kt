/*
 * Checks the guide's repositories against a stub server's data under Robolectric. Each test builds
 * an ItemSqlBuilder query and may turn it and some ItemModifier values into RawSql. It hands the
 * query to a repository taken from Koin and compares the returned ids, names and detail fields
 * with the stub's content. The server is already running when the test object is built. setUp must
 * then start GuideTestApp on it and run DatabaseComponent.initStartTasks before any query, and
 * tearDown stops it after each test.
 */
package pl.norririo.treespot.guideCommon

import android.os.Bundle
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import pl.norririo.framework.treespot_database.DatabaseComponent
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.commonModel.model.article.repository.AppArticleDetailRepository
import pl.norririo.treespot.commonModel.model.article.repository.AppArticleRepository
import pl.norririo.treespot.commonModel.model.event.AppEvent
import pl.norririo.treespot.commonModel.model.event.repository.EventWithFacebookRepository
import pl.norririo.treespot.commonModel.model.place.repository.AppPlaceDetailRepository
import pl.norririo.treespot.commonModel.model.place.repository.AppPlaceRepository
import pl.norririo.treespot.commonModel.model.trip.repository.AppTripDetailRepository
import pl.norririo.treespot.commonModel.model.trip.repository.AppTripRepository
import pl.norririo.treespot.guideCommon.event.EventPositionableItemModifierHandler
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.handler.list.ListItemModifierHandler
import pl.norririo.treespot.guideCommon.modifier.handler.sql.SqlItemModifierHandler
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.multimedia.filterNoRole
import pl.norririo.treespot.guideCommon.openSchedule.OpenScheduleRepository
import pl.norririo.treespot.testing.GuideTestApp
import stubs.GuideServer

@RunWith(RobolectricTestRunner::class)
class GuideRepositoriesTest {

    /**
     * The server starts as soon as JUnit builds the test instance, so it is already running when
     * setUp hands it to GuideTestApp.start.
     */
    private val server = GuideServer().apply { start() }

    @Before
    fun setUp() {
        GuideTestApp.start(server)
        // Runs the database start tasks with an empty Bundle, after the app has been started on
        // the stub server.
        DatabaseComponent.initStartTasks(Bundle())
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Looks a repository up in Koin by its class. reified T lets each call name only the type,
     * e.g. repository<AppPlaceRepository>().
     */
    private inline fun <reified T : Any> repository(): T = get(T::class.java)

    /**
     * Gets the RawSql a SqlItemModifierHandler makes from the builder and the modifiers. The
     * handler gets the builder through a lambda and reports its result through a callback, which
     * stores it in sql. runBlocking waits for handle to return before sql is read. If the callback
     * never fires, the !! throws and the test fails.
     */
    private fun sql(builder: ItemSqlBuilder, modifiers: List<ItemModifier>): RawSql {
        var sql: RawSql? = null
        runBlocking { SqlItemModifierHandler({ builder }, { sql = it }).handle(modifiers) }
        return sql!!
    }

    @Test
    fun placesAreListedByCategoryWithTheirDetail() = runBlocking {
        val places = repository<AppPlaceRepository>()
        // The category filter goes through the modifier pipeline, and null adds no in-memory
        // filter; places 101, 103 and 104 come back in that order.
        val disabledFriendly = places.getPlaces(sql(ItemSqlBuilder().filterByType { it.isPlace }.withSimple(), listOf(ItemModifier.Categories(listOf(28)))), null)
        assertEquals(listOf(101, 103, 104), disabledFriendly.map { it.id.rawValue })
        // Here buildSql gives the plain place query, and the trailing lambda filters in memory.
        // keepIf leaves only names starting with Rat, so a single place remains.
        assertEquals(listOf("Ratusz"), places.getPlaces(ItemSqlBuilder().filterByType { it.isPlace }.withSimple().buildSql()) { keepIf { it.name.startsWith("Rat") } }.map { it.name })

        val detail = repository<AppPlaceDetailRepository>().getPlaceDetail(ItemId(101))
        assertTrue(detail.place.hasAudio)
        assertEquals(listOf("Zabytki", "Miejsca przyjazne niepełnosprawnym"), detail.inCategories.map { it.name })
        // Only multimedia kept by filterNoRole is counted.
        assertEquals(3, detail.multimedia.filterNoRole().size)
        assertEquals(listOf("Szlak zabytków"), detail.relatedTrips.map { it.name })
        assertEquals("25 798 20 00", detail.numbers.numbers)
        assertTrue(detail.isRecommended)
        // Open schedules are fetched by item id, apart from the place detail, here for place 103.
        val schedules = repository<OpenScheduleRepository>().getOpenSchedules(ItemId(103))
        assertEquals(listOf("Sezon letni", "Sezon zimowy"), schedules.map { it.name })
    }

    @Test
    fun eventsAreTheComingOnesByWeightAndTheListShowsAWeek() = runBlocking {
        // noon today, so that the concert (18:00 to 21:00 today) is still to come whenever the test runs
        val noon = java.util.Calendar.getInstance().apply { set(java.util.Calendar.HOUR_OF_DAY, 12); set(java.util.Calendar.MINUTE, 0) }.time
        // The same two modifiers feed both the SQL and, below, the in-memory filter of
        // EventPositionableItemModifierHandler. EventsByMinDays gets the noon time and a span of 7
        // days.
        val modifiers = listOf(ItemModifier.Sort.Weight(false), ItemModifier.Sort.EventsByMinDays(noon, 7))
        val events = repository<EventWithFacebookRepository>()
            .getEvents(sql(ItemSqlBuilder().filterByType { it.isEvent }.withSimple().withEventAttributes(), modifiers))
        assertEquals(listOf(201, 202, 203, 204), events.map { it.id.rawValue })
        // rating is nullable, so !! fails the test if the first event has none, and a delta of 0.0
        // demands exactly 4.5.
        assertEquals(4.5, events.first().rating!!, 0.0)
        // The modifiers plus a text query are applied again, in memory, to the events already
        // fetched. Only event 203 passes both the query and the day window.
        val week = EventPositionableItemModifierHandler<AppEvent>().handle(modifiers + ItemModifier.Query("wystawa fotografii"), events)
        assertEquals(listOf(203), week.map { it.id.rawValue })

        val concert = repository<EventWithFacebookRepository>().getEventDetail(ItemId(201))
        assertEquals(listOf("Ratusz"), concert.relatedPlaces.map { it.name })
        // Parameters are compared by their parameter ids as strings. The first one's toString
        // gives its value, a ticket page address.
        assertEquals(listOf("2", "3", "4"), concert.params.map { it.parameter.id.toString() })
        assertEquals("https://bilety.zielonow.example/koncert", concert.params.first().toString())
        assertEquals("zielonowkultura", concert.facebookUrl)
        assertTrue(concert.isOneDayEvent)
        val fair = repository<EventWithFacebookRepository>().getEventDetail(ItemId(202))
        assertFalse(fair.isOneDayEvent)
        // Related places come back in the repository's order, 103 before 101, not sorted by id.
        assertEquals(listOf(103, 101), fair.relatedPlaces.map { it.id.rawValue })
    }

    @Test
    fun articlesAreTheNewestFirstAndSearchIgnoresPolishSigns() = runBlocking {
        // withDateAdd adds the creation date to the query, and the CreateDate sort below orders by
        // it.
        val builder = ItemSqlBuilder().filterByType { it.isArticle }.withSimple().withDateAdd()
        val news = repository<AppArticleRepository>()
            .getArticles(sql(builder, listOf(ItemModifier.Sort.CreateDate(false), ItemModifier.Categories(listOf(18))))) {}
        assertEquals(listOf(401, 402, 403), news.map { it.id.rawValue })
        // An upper-case query without Polish letters still finds article 403 only, so the list
        // handler's matching ignores case and diacritics.
        assertEquals(listOf(403), ListItemModifierHandler<pl.norririo.treespot.commonModel.model.article.AppArticle>()
            .handle(listOf(ItemModifier.Query("SCIEZKA")), news).map { it.id.rawValue })

        val timetables = repository<AppArticleDetailRepository>().getArticleDetail(ItemId(421))
        // Only the Image entries of the multimedia are checked, by title and in order.
        assertEquals(listOf("Linia 1", "Linia 2", "Linia 3"),
            timetables.multimedia.filterIsInstance<ItemMultimedia.ScaledPhoto.Image>().map { it.title })
        // The article's single parameter prints as its web address; single() throws if there are
        // none or several.
        assertEquals("https://zielonow.example/historia", repository<AppArticleDetailRepository>().getArticleDetail(ItemId(411)).params.single().toString())
    }

    @Test
    fun tripsListTheirPlacesAndRoute() = runBlocking {
        // No modifiers are applied, so the trips come back in the repository's own order.
        val trips = repository<AppTripRepository>().getTrips(ItemSqlBuilder().filterByType { it.isTrip }.withSimple().buildSql())
        assertEquals(listOf("Szlak zabytków", "Rowerem wokół miasta"), trips.map { it.name })
        val detail = repository<AppTripDetailRepository>().getTripDetail(ItemId(301))
        assertEquals(listOf(101, 102, 103), detail.places.map { it.id.rawValue })
        // hasAudio is set per place: of the trip's three places, only the first has audio.
        assertEquals(listOf(true, false, false), detail.places.map { it.hasAudio })
        // The trip's route has five entries.
        assertEquals(5, detail.route.size)
    }
}
