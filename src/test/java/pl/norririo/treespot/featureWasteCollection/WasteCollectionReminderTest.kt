/*
 * Drives the waste collection reminder end to end under Robolectric: favourites are stored through
 * the Koin-provided repository, the reminder dialog is filled in and confirmed, and the resulting
 * unique work and posted notifications are checked. setUp starts the test app on the stub server,
 * then installs WorkManagerTesting's WorkManager, then starts the database tasks, and both tests
 * rely on all three. The worker is run directly through runReminderWork instead of at its
 * scheduled time, so its notifications can be read at once from the shadow NotificationManager.
 */
package pl.norririo.treespot.featureWasteCollection

import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pl.norririo.framework.treespot_database.DatabaseComponent
import pl.norririo.framework.wasteCollectionRepository.WasteCollectionRepository
import pl.norririo.framework.wasteCollectionRepository.reminder.Reminder
import pl.norririo.framework.wasteCollectionRepository.reminder.ReminderPreferences
import pl.norririo.treespot.featureWasteCollection.reminder.WasteCollectionReminderWork
import pl.norririo.treespot.testing.GuideTestApp
import stubs.GuideServer

@RunWith(RobolectricTestRunner::class)
class WasteCollectionReminderTest {

    /**
     * Started as the instance is built, before setUp; JUnit builds a new instance for each test,
     * so every test gets its own server, which tearDown stops.
     */
    private val server = GuideServer().apply { start() }
    private val application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        GuideTestApp.start(server)
        WorkManagerTesting.initialize(application)
        DatabaseComponent.initStartTasks(Bundle())
    }

    @After
    fun tearDown() = server.stop()

    /**
     * runBlocking returns only after every id has gone through the repository, in the order given.
     */
    private fun addToFavourites(vararg trashCanIds: Int) = runBlocking {
        trashCanIds.forEach { get<WasteCollectionRepository>(WasteCollectionRepository::class.java).addToFavourites(it) }
    }

    /**
     * The test expects the feature to enqueue its work under this unique name; single() fails the
     * test if there are no entries or more than one.
     */
    private fun reminderWork() = WorkManager.getInstance(application).getWorkInfosForUniqueWork("wasteCollectionWork").get().single()

    /**
     * Runs the worker synchronously with fresh parameters and ignores its result; the effects are
     * checked through the posted notifications.
     */
    private fun runReminderWork() = WasteCollectionReminderWork(application, WorkManagerTesting.parameters(application)).doWork()

    private fun notifications(): List<Notification> = shadowOf(application.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Idling the main looper lets posted UI work, such as showing a dialog or updating the screen,
     * finish before the next assertion.
     */
    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aReminderSetAtTheStartIsScheduledAndAnnouncesTheCollectionsOfTheDayAfter() {
        // The notification text checked later lists the can types of these two points for the next
        // day, joined by a comma.
        addToFavourites(1, 2)
        val activity = Robolectric.buildActivity(WasteTestActivity::class.java).setup().get()
        val setReminder = { activity.screen.requireView().findViewById<TextView>(R.id.set_reminder) }
        // set_reminder stays hidden until favourites have loaded, so the test waits for it to show
        // before clicking.
        GuideTestApp.waitFor { setReminder().isShown }

        click(setReminder())
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // One day before at 7:05, which the summary asserted below repeats in words.
        dialog.findViewById<NumberPicker>(R.id.reminder_days_before)!!.value = 1
        @Suppress("DEPRECATION")
        dialog.findViewById<TimePicker>(R.id.reminder_time)!!.apply { currentHour = 7; currentMinute = 5 }
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE))

        assertEquals("Przypomnij 1 dzień przed odbiorem o 7:05", activity.screen.requireView().findViewById<TextView>(R.id.reminder_date).text)
        assertEquals("Zmień przypomnienie", setReminder().text)
        // WorkManager tags work with the worker's class name by default, so this tag identifies
        // the reminder worker.
        assertEquals(WorkInfo.State.ENQUEUED, reminderWork().state)
        assertTrue(WasteCollectionReminderWork::class.java.name in reminderWork().tags)

        runReminderWork()
        // With one day before, the work is expected to announce the collections of the day after
        // it runs.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }.time
        val notification = notifications().single()
        assertEquals("Odbiór odpadów - " + SimpleDateFormat("dd.MM").format(tomorrow), notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Papier, Metale i tworzywa sztuczne", notification.extras.getString(Notification.EXTRA_TEXT))

        // Reopening the dialog and pressing its neutral button removes the reminder, which cancels
        // the work and hides the summary.
        click(setReminder())
        click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL))
        assertEquals(WorkInfo.State.CANCELLED, reminderWork().state)
        assertFalse(activity.screen.requireView().findViewById<View>(R.id.reminder_date).isShown)
    }

    @Test
    fun noCollectionAtAFavouritePointOnTheDayPostsNothing() {
        addToFavourites(3)
        // Stores a reminder directly in the preferences, skipping the dialog, so that only the
        // worker is exercised.
        get<ReminderPreferences>(ReminderPreferences::class.java).reminder = Reminder(1, 18.hours)
        runReminderWork()
        assertTrue(notifications().isEmpty())
    }
}
