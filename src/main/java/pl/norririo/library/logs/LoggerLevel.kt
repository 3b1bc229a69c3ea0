package pl.norririo.library.logs

import kotlinx.serialization.Serializable

/**
 * Enum representing different levels of logging.
 *
 * @property levelStr String representation of the log level.
 * @property levelWeight The weight of the level, used for comparison and filtering.
 *
 * @see isEnabled Checks if the given level is enabled by the current level.
 * @see fromString Converts a string to a LoggerLevel enum value.
 */
@Serializable
enum class LoggerLevel(private val levelStr: String, val levelWeight: Int) {
    /** Represents the ERROR log level. */
    ERROR("ERROR", levelWeight = 5),

    /** Represents the WARN log level. */
    WARN("WARN", levelWeight = 4),

    /** Represents the INFO log level. */
    INFO("INFO", levelWeight = 3),

    /** Represents the DEBUG log level. */
    DEBUG("DEBUG", levelWeight = 2),

    /** Represents the TRACE log level. */
    TRACE("TRACE", levelWeight = 1),

    /** Represents the OFF log level. */
    OFF("OFF", levelWeight = 0);

    /** Returns the string representation of the log level. */
    override fun toString(): String = levelStr

    /**
     * Checks if the given log level is enabled by the current log level.
     *
     * @param level The log level to check against the current log level.
     * @return true if the given level is enabled, false otherwise.
     */
    fun isEnabled(level: LoggerLevel): Boolean = this.levelWeight >= level.levelWeight

    /**
     * fromString reads the same levelStr that toString returns, so fromString(level.toString())
     * gives back level for every value.
     */
    companion object {
        /**
         * Converts a string to the corresponding LoggerLevel enum value.
         *
         * @param stringValue The string representation of the log level.
         * @return The LoggerLevel enum value.
         * @throws IllegalArgumentException if the given string does not match any LoggerLevel.
         */
        fun fromString(stringValue: String): LoggerLevel {
            // Matching is exact and case-sensitive, so "info" or " INFO" throws, and the exception
            // carries no message. Each levelStr is distinct, so at most one value matches.
            return values().find { it.levelStr == stringValue } ?: throw IllegalArgumentException()
        }
    }
}
