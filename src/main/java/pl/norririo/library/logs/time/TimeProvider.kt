/*
 * Supplies the current instant, so time-based code can be given another clock.
 */
package pl.norririo.library.logs.time

import kotlinx.datetime.Instant

interface TimeProvider {
    fun now(): Instant
}
