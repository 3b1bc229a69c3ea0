package pl.norririo.framework.wasteCollectionRepository.reminder

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.Calendar
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import pl.norririo.framework.wasteCollectionCommon.wasteCollectionDate.WasteCollectionDate
import pl.norririo.framework.wasteCollectionRepository.WasteCollectionRepository

/**
 * The daily reminder run: finds the collections at favourite points that fall the reminder's
 * number of days from today, and has them announced when there are any.
 */
abstract class AbstractWasteCollectionReminderWork(context: Context, params: WorkerParameters) :
    Worker(context, params), KoinComponent {

    abstract fun createNotification(datesToShow: List<WasteCollectionDate>)

    override fun doWork(): Result {
        val reminder = get<ReminderPreferences>().reminder ?: return Result.success()
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, reminder.daysBefore) }.time
        val dates = get<WasteCollectionRepository>().getFavouriteDatesOn(day)
        if (dates.isNotEmpty()) createNotification(dates)
        return Result.success()
    }
}
