package pl.norririo.library.logs.log

import kotlinx.serialization.Serializable

/**
 * ErrorLog is a data class that represents an error log entry.
 *
 * @property errorMessage The error message of the log entry.
 * @property errorStack The error stack of the log entry.
 */
@Serializable
data class ErrorLog(val errorMessage: String, val errorStack: String)
