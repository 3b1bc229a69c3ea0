/*
 * Runs the database module's start and update tasks against a stub guide server under Robolectric,
 * and reads place names back through AppPlaceRepository. renamePlace edits the stub's JSON so that
 * a later sync has something new to bring. The tests check three things: a first start fills the
 * database and later starts leave it alone; the settings view model notices outdated content and a
 * sync from its effect applies it; and a failed update shows an error while the old content is
 * kept.
 */
package pl.norririo.framework.treespot_database

import android.os.Bundle
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import pl.norririo.framework.core.extensions.putServiceTask
import pl.norririo.framework.core_treespot_framework.backgroundTask.BackgroundTaskExecutor
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.settings.viewModel.database.LoadingType
import pl.norririo.framework.core_treespot_framework.settings.viewModel.database.SettingsDatabaseViewEffect
import pl.norririo.framework.core_treespot_framework.settings.viewModel.database.SettingsDatabaseViewModel
import pl.norririo.treespot.commonModel.model.place.repository.AppPlaceRepository
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.testing.GuideTestApp
import stubs.GuideServer

@RunWith(RobolectricTestRunner::class)
class GuideSyncTest {

    private val server = GuideServer().apply { start() }

    @Before
    fun setUp() = GuideTestApp.start(server)

    @After
    fun tearDown() = server.stop()

    /**
     * Blocks on the repository lookup and gives null when the place is missing.
     */
    private fun placeName(id: Int) = runBlocking { get<AppPlaceRepository>(AppPlaceRepository::class.java).getPlace(ItemId(id))?.name }

    private fun renamePlace(id: Int, name: String) {
        // Rebuilds the places array, replacing the name only in the object whose id matches and
        // keeping every other place as it is.
        val places = server.content.getValue("places").jsonArray.map { place ->
            if (place.jsonObject.getValue("id").jsonPrimitive.int == id) JsonObject(place.jsonObject + ("name" to JsonPrimitive(name))) else place
        }
        // Assigns a new content object, and every other section of the stub's content stays
        // unchanged.
        server.content = JsonObject(server.content + ("places" to JsonArray(places)))
    }

    @Test
    fun theFirstStartFillsTheDatabaseAndLaterStartsKeepIt() = runBlocking {
        // UNDISPATCHED starts collecting at once, so the first true update cannot be missed before
        // initStartTasks emits it.
        val update = launch(start = CoroutineStart.UNDISPATCHED) { TreespotDatabaseManager.observeDatabaseUpdate.first { it } }
        DatabaseComponent.initStartTasks(Bundle())
        update.join()
        assertEquals("Ratusz", placeName(101))

        renamePlace(101, "Ratusz Miejski")
        // A second start after the rename does not resync, so the old name stays.
        DatabaseComponent.initStartTasks(Bundle())
        assertEquals("Ratusz", placeName(101))
    }

    @Test
    fun theSettingsTellAnOutdatedDatabaseAndUpdateIt() {
        DatabaseComponent.initStartTasks(Bundle())
        val model = get<SettingsDatabaseViewModel>(SettingsDatabaseViewModel::class.java)
        model.start()
        // The view model loads asynchronously; once loadingType is back to NONE, its check has
        // finished.
        GuideTestApp.waitFor { model.viewStateData.value!!.loadingType == LoadingType.NONE }
        assertTrue(model.viewStateData.value!!.isDatabaseUpToDate)

        renamePlace(101, "Ratusz Miejski")
        // Compares again after the stub changed, so the database now reads as outdated.
        model.checkUpdateTime()
        GuideTestApp.waitFor { model.viewStateData.value!!.loadingType == LoadingType.NONE }
        assertFalse(model.viewStateData.value!!.isDatabaseUpToDate)

        model.onUpdateDatabaseClicked()
        // Packs the Synchronize effect's tasks into a Bundle and runs them through a
        // BackgroundTaskExecutor built over DatabaseComponent alone.
        val effect = model.viewEffectData.value!!.consume() as SettingsDatabaseViewEffect.Synchronize
        val bundle = Bundle().apply { effect.tasks.forEach { (task, value) -> putServiceTask(task, value) } }
        val executor = BackgroundTaskExecutor(listOf(DatabaseComponent), get(SynchronizationPreferences::class.java))
        runBlocking { executor.execute(bundle).join() }
        GuideTestApp.waitFor { model.viewStateData.value!!.isDatabaseUpToDate }
        assertEquals("Ratusz Miejski", placeName(101))
    }

    @Test
    fun aFailedUpdateShowsAnErrorAndKeepsTheContent() {
        DatabaseComponent.initStartTasks(Bundle())
        val model = get<SettingsDatabaseViewModel>(SettingsDatabaseViewModel::class.java)
        // Stopping the stub before the click makes the database task fail to reach it.
        server.stop()
        model.onUpdateDatabaseClicked()
        val executor = BackgroundTaskExecutor(listOf(DatabaseComponent), get(SynchronizationPreferences::class.java))
        // Runs the DATABASE task straight from a Bundle rather than from the view model's effect.
        runBlocking { executor.execute(Bundle().putServiceTask(pl.norririo.framework.core.taskSystem.ServiceTask.DATABASE, 0)).join() }
        GuideTestApp.waitFor { model.viewStateData.value!!.showError }
        assertEquals("Nie udało się zaktualizować danych przewodnika", model.viewStateData.value!!.errorMessage)
        // The failed sync leaves the first start's content in place.
        assertEquals("Ratusz", placeName(101))
    }
}
