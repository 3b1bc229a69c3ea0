/*
 * Adapts SLF4J calls to a library Logger. Every level method goes through log. log drops the call
 * when isEnabled rejects its level. Otherwise it formats the message and any throwable into one
 * string at call time, then launches the write in the given scope. The caller never waits for the
 * logger's suspend calls, and the scope's dispatcher decides when the entry is written. The
 * is…Enabled checks use the same rule as log.
 */
package org.slf4j.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.slf4j.helpers.MarkerIgnoringBase
import org.slf4j.helpers.MessageFormatter
import pl.norririo.library.logs.LoggerLevel
import pl.norririo.library.logs.logger.Logger

/**
 * SLF4J logger writing through a library [Logger]: the message is formatted here, a throwable's
 * stack trace is appended to it, and the entry is logged in [scope] under [key].
 */
class SLF4JLogger(
    private val logger: Logger,
    private val scope: CoroutineScope,
    private val key: String,
) : MarkerIgnoringBase() {

    /**
     * The name is the wrapped logger's own, not the key sent with each entry.
     */
    override fun getName(): String = logger.name

    /**
     * OFF on the logger disables every level. Otherwise a call passes when its level's weight is
     * at least the weight of the logger's level, so raising the logger's level cuts the lighter
     * levels.
     */
    private fun isEnabled(level: LoggerLevel) =
        logger.level != LoggerLevel.OFF && level.levelWeight >= logger.level.levelWeight

    private fun log(level: LoggerLevel, format: String?, vararg arguments: Any?) {
        if (!isEnabled(level)) return
        // SLF4J fills the {} placeholders in order and takes a trailing Throwable argument out as
        // tuple.throwable instead of printing it into the message.
        val tuple = MessageFormatter.arrayFormat(format, arguments)
        // A null message becomes empty, and no throwable adds nothing. For example, "failed {}"
        // with ("x", ex) gives "failed x", a newline and ex's stack trace.
        val text = tuple.message.orEmpty() + tuple.throwable?.let { "\n" + it.stackTraceToString() }.orEmpty()
        // The text is built before launch, so an argument changed after the call is logged as it
        // was at the call.
        scope.launch {
            when (level) {
                LoggerLevel.ERROR -> logger.error(text, key)
                LoggerLevel.WARN -> logger.warning(text, key)
                LoggerLevel.INFO -> logger.info(text, key)
                LoggerLevel.DEBUG -> logger.debug(text, key)
                else -> logger.trace(text, key)
            }
        }
    }

    override fun isTraceEnabled() = isEnabled(LoggerLevel.TRACE)
    override fun trace(msg: String?) = log(LoggerLevel.TRACE, msg)
    override fun trace(format: String?, arg: Any?) = log(LoggerLevel.TRACE, format, arg)
    override fun trace(format: String?, arg1: Any?, arg2: Any?) = log(LoggerLevel.TRACE, format, arg1, arg2)
    override fun trace(format: String?, vararg arguments: Any?) = log(LoggerLevel.TRACE, format, *arguments)
    /**
     * The throwable goes in as the only argument, so the formatter moves it to tuple.throwable and
     * log appends its stack trace. The (msg, t) overloads of the other levels work the same way.
     */
    override fun trace(msg: String?, t: Throwable?) = log(LoggerLevel.TRACE, msg, t)

    override fun isDebugEnabled() = isEnabled(LoggerLevel.DEBUG)
    override fun debug(msg: String?) = log(LoggerLevel.DEBUG, msg)
    override fun debug(format: String?, arg: Any?) = log(LoggerLevel.DEBUG, format, arg)
    override fun debug(format: String?, arg1: Any?, arg2: Any?) = log(LoggerLevel.DEBUG, format, arg1, arg2)
    override fun debug(format: String?, vararg arguments: Any?) = log(LoggerLevel.DEBUG, format, *arguments)
    override fun debug(msg: String?, t: Throwable?) = log(LoggerLevel.DEBUG, msg, t)

    override fun isInfoEnabled() = isEnabled(LoggerLevel.INFO)
    override fun info(msg: String?) = log(LoggerLevel.INFO, msg)
    override fun info(format: String?, arg: Any?) = log(LoggerLevel.INFO, format, arg)
    override fun info(format: String?, arg1: Any?, arg2: Any?) = log(LoggerLevel.INFO, format, arg1, arg2)
    override fun info(format: String?, vararg arguments: Any?) = log(LoggerLevel.INFO, format, *arguments)
    override fun info(msg: String?, t: Throwable?) = log(LoggerLevel.INFO, msg, t)

    override fun isWarnEnabled() = isEnabled(LoggerLevel.WARN)
    override fun warn(msg: String?) = log(LoggerLevel.WARN, msg)
    override fun warn(format: String?, arg: Any?) = log(LoggerLevel.WARN, format, arg)
    override fun warn(format: String?, arg1: Any?, arg2: Any?) = log(LoggerLevel.WARN, format, arg1, arg2)
    override fun warn(format: String?, vararg arguments: Any?) = log(LoggerLevel.WARN, format, *arguments)
    override fun warn(msg: String?, t: Throwable?) = log(LoggerLevel.WARN, msg, t)

    override fun isErrorEnabled() = isEnabled(LoggerLevel.ERROR)
    override fun error(msg: String?) = log(LoggerLevel.ERROR, msg)
    override fun error(format: String?, arg: Any?) = log(LoggerLevel.ERROR, format, arg)
    override fun error(format: String?, arg1: Any?, arg2: Any?) = log(LoggerLevel.ERROR, format, arg1, arg2)
    override fun error(format: String?, vararg arguments: Any?) = log(LoggerLevel.ERROR, format, *arguments)
    override fun error(msg: String?, t: Throwable?) = log(LoggerLevel.ERROR, msg, t)
}
