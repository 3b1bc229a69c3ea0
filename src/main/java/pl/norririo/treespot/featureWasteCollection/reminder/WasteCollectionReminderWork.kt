/*
 * Worker hook that turns the dates chosen by its base class into one reminder notification. The
 * title carries the first date and the message lists each date's trash can type name.
 */
package pl.norririo.treespot.featureWasteCollection.reminder

import android.content.Context
import androidx.work.WorkerParameters
import java.text.SimpleDateFormat
import pl.norririo.framework.wasteCollectionCommon.wasteCollectionDate.WasteCollectionDate
import pl.norririo.framework.wasteCollectionRepository.reminder.AbstractWasteCollectionReminderWork
import pl.norririo.library.android_utils_library.toDefaultString
import pl.norririo.treespot.featureWasteCollection.R

class WasteCollectionReminderWork(
    private val context: Context,
    params: WorkerParameters
) : AbstractWasteCollectionReminderWork(context, params) {

    override fun createNotification(datesToShow: List<WasteCollectionDate>) {

        // Uses only the first entry's date, so the list must not be empty. A date of 7 November
        // gives a title such as "<notification_title> - 07.11".
        val title = context.getString(R.string.notification_title) + " - " +
                datesToShow.first().date.toDefaultString(SimpleDateFormat("dd.MM"))
        // joinToString's default separator yields names like "A, B", one per date, in list order.
        val message = datesToShow.map { it.trashCanType.name }.joinToString()

        NotificationCreator(context).createNormalNotification(title, message)
    }

}
