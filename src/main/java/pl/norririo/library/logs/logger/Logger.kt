/*
 * Converts messages of several shapes (plain strings, throwables, objects with an explicit or
 * reified serializer, or raw JSON) into a JsonObject and records them as level-tagged entries
 * carrying a key, a timestamp and this logger's name. For each level, every overload funnels into
 * a single JsonObject overload. That overload builds the matching Log subtype, checks it against
 * the current level, and only then passes it to logService. Subclasses supply logService, name and
 * level, and the shared Json instance is used for all encoding.
 */
package pl.norririo.library.logs.logger

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.library.logs.LoggerLevel
import pl.norririo.library.logs.log.ErrorLog
import pl.norririo.library.logs.log.Log
import pl.norririo.library.logs.log.Message
import pl.norririo.library.logs.logService.LogService

abstract class Logger() {

    /**
     * Receives only the entries that pass the level check; filtered entries never reach it.
     */
    protected abstract val logService: LogService
    /**
     * Stored in every entry this logger creates, so entries can be traced back to it.
     */
    abstract val name: String
    /**
     * Mutable and read on every call, so changing it affects all later log calls and none already
     * made.
     */
    abstract var level: LoggerLevel

    companion object {
        @PublishedApi
        internal val json: Json = Serialization.commonJson

        /**
         * A getter rather than a stored value, so each defaulted time argument reads the clock at
         * the moment of the call.
         */
        @PublishedApi
        internal val now: Instant get() = Clock.System.now()
    }

    /**
     * Unlike the other overloads, key has no default here and must be given.
     */
    suspend fun error(throwable: Throwable, key: String, time: Instant = now) {
        // A throwable with a null message is recorded with an empty string, while its full stack
        // trace text is still kept.
        val message = ErrorLog(throwable.message ?: "", throwable.stackTraceToString())
        error(json.encodeToJsonElement(message).jsonObject, key, time)
    }

    /**
     * A bare string is wrapped in Message so the result is a JSON object, as the JsonObject
     * overload requires.
     */
    suspend fun error(message: String, key: String = "", time: Instant = now): Log? =
        json.encodeToJsonElement(Message(message)).jsonObject
            .let { error(it, key, time) }

    /**
     * The value must serialize to a JSON object; a primitive or array makes jsonObject throw
     * IllegalArgumentException before anything is logged.
     */
    suspend inline fun <T> error(message: T, serializer: KSerializer<T>, key: String = "", time: Instant = now) =
        json.encodeToJsonElement(serializer, message).jsonObject
            .let { error(it, key, time) }

    /**
     * Resolves the serializer from the reified type at the call site, so T needs a serializer
     * known at compile time. The same JSON-object rule applies.
     */
    suspend inline fun <reified T> error(message: T, key: String = "", time: Instant = now) =
        json.encodeToJsonElement(message).jsonObject.let { error(it, key, time) }

    // Returns null when the logger's level filters this entry out.
    suspend fun error(
        message: JsonObject,
        key: String = "",
        time: Instant = now,
    ): Log.Error? {
        val log = Log.Error(key, message, time, name)
        // The check happens after the entry is built but before the service call, so a filtered
        // entry costs encoding work but no logging.
        if (!log.isAllowed(level)) return null
        logService.log(log)
        // The returned entry is the same instance given to logService.
        return log
    }

    /**
     * Same path as error: wrap, encode, then delegate to the JsonObject overload.
     */
    suspend fun warning(message: String, key: String = "", time: Instant = now): Log? =
        json.encodeToJsonElement(Message(message)).jsonObject
            .let { warning(it, key, time) }

    suspend inline fun <T> warning(message: T, serializer: KSerializer<T>, key: String = "", time: Instant = now) =
        json.encodeToJsonElement(serializer, message).jsonObject
            .let { warning(it, key, time) }

    suspend inline fun <reified T> warning(message: T, key: String = "", time: Instant = now) =
        json.encodeToJsonElement(message).jsonObject.let { warning(it, key, time) }

    suspend fun warning(
        message: JsonObject,
        key: String = "",
        time: Instant = now,
    ): Log.Warning? {
        val log = Log.Warning(key, message, time, name)
        // Same filtering rule as error; null means nothing was sent.
        if (!log.isAllowed(level)) return null
        logService.log(log)
        return log
    }

    suspend fun info(message: String, key: String = "", time: Instant = now): Log? =
        json.encodeToJsonElement(Message(message)).jsonObject
            .let { info(it, key, time) }

    suspend inline fun <T> info(message: T, serializer: KSerializer<T>, key: String = "", time: Instant = now) =
        json.encodeToJsonElement(serializer, message).jsonObject
            .let { info(it, key, time) }

    suspend inline fun <reified T> info(message: T, key: String = "", time: Instant = now) =
        json.encodeToJsonElement(message).jsonObject.let { info(it, key, time) }

    suspend fun info(
        message: JsonObject,
        key: String = "",
        time: Instant = now,
    ): Log.Info? {
        val log = Log.Info(key, message, time, name)
        // Filtered entries return null without touching logService.
        if (!log.isAllowed(level)) return null
        logService.log(log)
        return log
    }

    suspend fun debug(message: String, key: String = "", time: Instant = now): Log? =
        json.encodeToJsonElement(Message(message)).jsonObject
            .let { debug(it, key, time) }

    suspend inline fun <T> debug(message: T, serializer: KSerializer<T>, key: String = "", time: Instant = now) =
        json.encodeToJsonElement(serializer, message).jsonObject
            .let { debug(it, key, time) }

    suspend inline fun <reified T> debug(message: T, key: String = "", time: Instant = now) =
        json.encodeToJsonElement(message).jsonObject.let { debug(it, key, time) }

    suspend fun debug(
        message: JsonObject,
        key: String = "",
        time: Instant = now,
    ): Log.Debug? {
        val log = Log.Debug(key, message, time, name)
        // Filtered entries return null without touching logService.
        if (!log.isAllowed(level)) return null
        logService.log(log)
        return log
    }

    suspend fun trace(message: String, key: String = "", time: Instant = now): Log? =
        json.encodeToJsonElement(Message(message)).jsonObject
            .let { trace(it, key, time) }

    suspend inline fun <T> trace(message: T, serializer: KSerializer<T>, key: String = "", time: Instant = now) =
        json.encodeToJsonElement(serializer, message).jsonObject
            .let { trace(it, key, time) }

    suspend inline fun <reified T> trace(message: T, key: String = "", time: Instant = now) =
        json.encodeToJsonElement(message).jsonObject.let { trace(it, key, time) }

    suspend fun trace(
        message: JsonObject,
        key: String = "",
        time: Instant = now,
    ): Log.Trace? {
        val log = Log.Trace(key, message, time, name)
        // Filtered entries return null without touching logService.
        if (!log.isAllowed(level)) return null
        logService.log(log)
        return log
    }
}
