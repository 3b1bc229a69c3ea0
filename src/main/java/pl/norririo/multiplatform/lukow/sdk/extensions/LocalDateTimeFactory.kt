/*
 * Converts optional epoch milliseconds to a LocalDateTime in the system's current default zone,
 * passing null straight through.
 */
package pl.norririo.multiplatform.lukow.sdk.extensions

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

internal fun LocalDateTime.Companion.fromMillis(milliseconds: Long?): LocalDateTime? =
    milliseconds?.let { Instant.fromEpochMilliseconds(it).toLocalDateTime(TimeZone.currentSystemDefault()) }
