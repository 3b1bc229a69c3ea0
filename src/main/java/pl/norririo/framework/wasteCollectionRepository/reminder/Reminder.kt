package pl.norririo.framework.wasteCollectionRepository.reminder

import kotlin.time.Duration

/**
 * When to remind of a collection at a favourite point: so many days before it, at a time of day
 * (the time since midnight).
 */
data class Reminder(val daysBefore: Int, val dayTime: Duration)
