/*
 * Defines log records at five severities, each holding a logger name, key, JSON message and time,
 * serialized by kotlinx.serialization with each subclass's SerialName as its type name. Each
 * subclass's isAllowed compares a given LoggerLevel against a fixed list of levels. Lower
 * severities accept fewer levels, and Error accepts every level.
 */
package pl.norririo.library.logs.log

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import pl.norririo.library.kotlinUtils.serialization.serializer.InstantSerializer
import pl.norririo.library.logs.LoggerLevel

@Serializable
sealed class Log {
    abstract val loggerName: String
    abstract val key: String
    abstract val message: JsonElement
    abstract val time: Instant

    /**
     * Returns true when this record should pass for the given level, which is tested against the
     * subclass's own list.
     */
    abstract fun isAllowed(level: LoggerLevel): Boolean

    @SerialName("trace")
    @Serializable
    class Trace(
        override val key: String,
        override val message: JsonElement,
        @SerialName("@timestamp") @Serializable(InstantSerializer::class) override val time: Instant,
        override val loggerName: String
    ) :
        Log() {
        /**
         * Trace passes only when the level is TRACE.
         */
        override fun isAllowed(level: LoggerLevel): Boolean = listOf(LoggerLevel.TRACE).contains(level)
    }

    @SerialName("debug")
    @Serializable
    class Debug(
        override val key: String,
        override val message: JsonElement,
        @SerialName("@timestamp") @Serializable(InstantSerializer::class) override val time: Instant,
        override val loggerName: String
    ) :
        Log() {
        override fun isAllowed(level: LoggerLevel): Boolean =
            listOf(LoggerLevel.TRACE, LoggerLevel.DEBUG).contains(level)
    }

    @SerialName("info")
    @Serializable
    class Info(
        override val key: String,
        override val message: JsonElement,
        @SerialName("@timestamp") @Serializable(InstantSerializer::class) override val time: Instant,
        override val loggerName: String
    ) :
        Log() {
        /**
         * For example, Info passes for DEBUG but not for WARN, because WARN is not in its list.
         */
        override fun isAllowed(level: LoggerLevel): Boolean =
            listOf(LoggerLevel.TRACE, LoggerLevel.DEBUG, LoggerLevel.INFO).contains(level)
    }

    @SerialName("warning")
    @Serializable
    class Warning(
        override val key: String,
        override val message: JsonElement,
        @SerialName("@timestamp") @Serializable(InstantSerializer::class) override val time: Instant,
        override val loggerName: String
    ) :
        Log() {
        override fun isAllowed(level: LoggerLevel): Boolean =
            listOf(LoggerLevel.TRACE, LoggerLevel.DEBUG, LoggerLevel.INFO, LoggerLevel.WARN)
                .contains(level)
    }

    @SerialName("error")
    @Serializable
    class Error(
        override val key: String,
        override val message: JsonElement,
        @SerialName("@timestamp") @Serializable(InstantSerializer::class) override val time: Instant,
        override val loggerName: String
    ) :
        Log() {
        /**
         * Error returns true for every LoggerLevel value, without checking a list.
         */
        override fun isAllowed(level: LoggerLevel): Boolean = true
    }
}
