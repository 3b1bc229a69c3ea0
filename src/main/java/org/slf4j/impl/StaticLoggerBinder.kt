package org.slf4j.impl

import org.slf4j.ILoggerFactory
import org.slf4j.spi.LoggerFactoryBinder
import pl.norririo.library.logs.time.RealTimeProvider

/**
 * The class SLF4J 1.7 looks up to find its logger factory: here [SLF4JAdapterFactory], which
 * callers configure with addConfigurationMap.
 */
class StaticLoggerBinder private constructor() : LoggerFactoryBinder {

    private val factory = SLF4JAdapterFactory(RealTimeProvider)

    override fun getLoggerFactory(): ILoggerFactory = factory

    override fun getLoggerFactoryClassStr(): String = SLF4JAdapterFactory::class.java.name

    companion object {
        @JvmField
        var REQUESTED_API_VERSION = "1.6.99"

        @JvmStatic
        val singleton = StaticLoggerBinder()
    }
}
