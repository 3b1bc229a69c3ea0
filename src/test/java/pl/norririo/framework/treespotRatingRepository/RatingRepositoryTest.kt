/*
 * Checks the rating repository against a stub guide server under Robolectric. Each test fixes the
 * device id, points the app at the stub and restarts Koin with the retrofit and rating modules and
 * a salt. The salt decides whether the server accepts the votes. The stub holds earlier votes, so
 * its averages move as new votes arrive.
 */
package pl.norririo.framework.treespotRatingRepository

import android.provider.Settings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.norririo.framework.core_treespot_framework.configuration.RetrofitModule
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.treespotRatingRepository.model.RatingStatus
import pl.norririo.treespot.guideCommon.item.ItemId
import stubs.GuideServer

@RunWith(RobolectricTestRunner::class)
class RatingRepositoryTest {

    private val server = GuideServer().apply { start() }

    private fun repository(salt: String): RatingRepository {
        val application = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "device-under-test")
        TreespotApplication.baseUrl = server.url
        // Stops any Koin left by an earlier test first, because startKoin fails while one is
        // already running.
        stopKoin()
        startKoin {
            androidContext(application)
            modules(RetrofitModule(), TreespotRatingRepositoryModule(salt))
        }
        return get(RatingRepository::class.java)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aRatingIsSentOnceAndCountsInTheAverages() = runBlocking {
        val repository = repository("guide-ratings-salt")
        assertEquals(listOf(Rating(ItemId(201), 4.5), Rating(ItemId(202), 3.0)), repository.getRatingList())
        assertNull(repository.getRating(ItemId(203)))
        assertFalse(repository.wasRatingAdded(ItemId(202)))

        // Item 202 starts at 3.0 from one stored vote of 3; adding a 5 gives (3 + 5) / 2 = 4.0,
        // and the repository remembers the item as rated.
        assertEquals(RatingStatus.ADDED, repository.addRating(ItemId(202), 5))
        assertTrue(repository.wasRatingAdded(ItemId(202)))
        assertEquals(Rating(ItemId(202), 4.0), repository.getRating(ItemId(202)))

        // A second vote for the same item is refused as WAS_RATED and never reaches the server,
        // which still holds only 3 and 5.
        assertEquals(RatingStatus.WAS_RATED, repository.addRating(ItemId(202), 1))
        assertEquals(listOf(3, 5), server.votes.filter { it.itemId == 202 }.map { it.rating })
    }

    @Test
    fun aRatingWithAWrongChecksumIsRefusedAndNotRemembered() = runBlocking {
        val repository = repository("another-salt")
        // With a different salt the server refuses the vote. The result is ERROR, the item is not
        // remembered as rated, and 201 keeps its two stored votes.
        assertEquals(RatingStatus.ERROR, repository.addRating(ItemId(201), 2))
        assertFalse(repository.wasRatingAdded(ItemId(201)))
        assertEquals(2, server.votes.count { it.itemId == 201 })
    }
}
