/*
 * Hands out the current instant from the system clock.
 */
package pl.norririo.library.logs.time

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

object RealTimeProvider : TimeProvider {
    override fun now(): Instant = Clock.System.now()
}
