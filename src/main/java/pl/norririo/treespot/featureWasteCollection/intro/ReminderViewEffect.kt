package pl.norririo.treespot.featureWasteCollection.intro

import kotlin.time.Duration

/**
 * What the screen must do once the reminder changed: schedule the daily work or cancel it.
 */
sealed class ReminderViewEffect {
    data class ReminderAdded(val dayTime: Duration) : ReminderViewEffect()
    object ReminderRemoved : ReminderViewEffect()
}
