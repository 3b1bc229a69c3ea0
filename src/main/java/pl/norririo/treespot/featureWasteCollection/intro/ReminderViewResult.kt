/*
 * Whether a reminder is stored, carrying the reminder when it is, so the dialog can prefill
 * itself.
 */
package pl.norririo.treespot.featureWasteCollection.intro

import pl.norririo.framework.wasteCollectionRepository.reminder.Reminder

sealed class ReminderViewResult {
    data class ReminderSet(val reminder: Reminder) : ReminderViewResult()
    object ReminderNotSet : ReminderViewResult()
}
