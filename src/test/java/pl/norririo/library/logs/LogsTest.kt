/*
 * Tests the logging library end to end with a fake client that records what it receives and can
 * refuse batches. Loggers write to a BatchedLogService, which stores logs in memory or in files
 * and sends them in batches; close flushes whatever is left. The tests cover level thresholds, the
 * logger registry and monthly names, resending refused batches, file storage with its fail file,
 * and SLF4J loggers built from a configuration map.
 */
package pl.norririo.library.logs

import java.io.File
import java.nio.file.Files
import java.util.Collections
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.slf4j.impl.ConfigurationMap
import org.slf4j.impl.SLF4JAdapterFactory
import org.slf4j.impl.Type
import pl.norririo.library.logs.externalClient.ExternalLogClient
import pl.norririo.library.logs.log.Log
import pl.norririo.library.logs.logBatch.storage.FileLogStorage
import pl.norririo.library.logs.logService.batch.BatchedLogService
import pl.norririo.library.logs.logService.batch.storage.MemoryLogStorage
import pl.norririo.library.logs.time.TimeProvider

class LogsTest {

    /**
     * sendLogs returns accepts, and only accepted logs are recorded; the tests flip accepts to
     * make the service see refusals.
     */
    private class Client(var accepts: Boolean = true) : ExternalLogClient {
        val received: MutableList<Log> = Collections.synchronizedList(mutableListOf())
        override suspend fun sendLog(log: Log) = sendLogs(listOf(log))
        override suspend fun sendLogs(logs: List<Log>) = accepts.also { if (it) received += logs }
    }

    /**
     * A fixed clock, so timestamps and the month in monthly logger names are predictable.
     */
    private val march = object : TimeProvider {
        override fun now() = Instant.parse("2026-03-10T12:00:00Z")
    }

    /**
     * Plain messages keep their text under "value"; an error log's message has none, which gives
     * null here.
     */
    private val Log.text get() = message.jsonObject["value"]?.jsonPrimitive?.content

    @Test
    fun loggersOfTheRegistryShipTheLogsTheirLevelAllows() = runBlocking {
        val client = Client()
        val service = BatchedLogService(client, this, MemoryLogStorage(), batchEvery = 50.milliseconds)
        val loggers = ApplicationLoggers(LoggerFactory(march, service), namePrefix = "app.")
        val logger = loggers.getLogger("card")
        // The registry caches loggers, so the same name returns the same instance.
        assertSame(logger, loggers.getLogger("card"))

        // At the starting level, debug returns null and nothing is sent; after the registry level
        // is lowered to DEBUG, the next debug goes out.
        assertNull(logger.debug("below INFO"))
        logger.info("at INFO", key = "k")
        loggers.loggerLevel = LoggerLevel.DEBUG
        logger.debug("at DEBUG")
        loggers.getMonthlyLogger("audit").warning("monthly")
        logger.error(IllegalStateException("boom"), "crash")
        // close sends whatever is still queued, so every log has reached the client before the
        // asserts.
        service.close()

        assertEquals(listOf("at INFO", "at DEBUG", "monthly", null), client.received.map { it.text })
        // Every name gets the registry's prefix, and the monthly logger also adds the clock's year
        // and month.
        assertEquals(listOf("app.card", "app.card", "app.audit-2026-03", "app.card"), client.received.map { it.loggerName })
        assertEquals("k", client.received[0].key)
        assertEquals("boom", client.received[3].message.jsonObject["errorMessage"]?.jsonPrimitive?.content)
    }

    @Test
    fun levelsFilterByTheThreshold() = runBlocking {
        val client = Client()
        val service = BatchedLogService(client, this, MemoryLogStorage())
        val logger = LoggerFactory(logService = service).getLogger("levels", LoggerLevel.ERROR)
        assertNull(logger.info("info at ERROR"))
        assertNull(logger.warning("warning at ERROR"))
        // At ERROR only errors pass, and at OFF an error is still returned, so OFF does not
        // silence errors.
        assertTrue(logger.error("error at ERROR") is Log.Error)
        logger.level = LoggerLevel.OFF
        assertNull(logger.warning("warning at OFF"))
        assertTrue(logger.error("error at OFF") is Log.Error)
        logger.level = LoggerLevel.TRACE
        assertTrue(logger.trace("trace at TRACE") is Log.Trace)
        service.close()
        assertEquals(LoggerLevel.WARN, LoggerLevel.fromString("WARN"))
    }

    @Test
    fun aRefusedBatchIsSentAgainFromMemory() = runBlocking {
        val client = Client(accepts = false)
        val service = BatchedLogService(client, this, MemoryLogStorage(), batchEvery = 20.milliseconds)
        val logger = LoggerFactory(logService = service).getLogger("retry", LoggerLevel.INFO)
        logger.info("first")
        // Waits past several batch periods while the client refuses; the first log stays in memory
        // and goes out with the second once the client accepts.
        delay(100)
        client.accepts = true
        logger.info("second")
        service.close()
        assertEquals(listOf("first", "second"), client.received.map { it.text })
    }

    @Test
    fun fileStorageKeepsLogsUntilSentAndRefusedOnesInAFailFile() = runBlocking {
        val dir = Files.createTempDirectory("logs").toFile()
        val client = Client()
        val service = BatchedLogService(client, this, FileLogStorage(dir), batchEvery = 10_000.milliseconds)
        val logger = LoggerFactory(march, service).getLogger("file", LoggerLevel.INFO)
        // The long batch period keeps the log on disk, so the single file holds its JSON before
        // any send.
        logger.info("stored", key = "k", time = march.now())
        val stored = dir.listFiles()!!.single().readText()
        assertTrue(stored, stored.startsWith("{\"type\":\"info\",\"key\":\"k\",\"message\":{\"value\":\"stored\"},\"@timestamp\":\"2026-03-10T12:00:00Z\""))
        client.accepts = false
        // With the client refusing, close keeps the log: the only file left ends in the fail
        // suffix and still holds the message.
        service.close()
        val failed: File = dir.listFiles()!!.single()
        assertTrue(failed.name.endsWith("-faled"))
        assertTrue(failed.readText().contains("\"value\":\"stored\""))
    }

    @Test
    fun slf4jLoggersFollowTheirConfiguration() {
        val client = Client()
        runBlocking {
            val service = BatchedLogService(client, this, MemoryLogStorage())
            // The cast holds because the SLF4J binding is the library's adapter; the map sets the
            // "payments" logger's name, monthly naming, level, key and service.
            val factory = org.slf4j.LoggerFactory.getILoggerFactory() as SLF4JAdapterFactory
            factory.addConfigurationMap(ConfigurationMap().apply {
                configurationFor("payments") {
                    overrideName = "billing"
                    type = Type.MONTH
                    level = LoggerLevel.DEBUG
                    key = "pay"
                    addService(service)
                }
            })
            val logger = org.slf4j.LoggerFactory.getLogger("payments")
            assertTrue(logger.isDebugEnabled)
            // Trace is below DEBUG and is dropped; debug fills its placeholders in order, so 5 and
            // 10 give "paid 5 of 10".
            logger.trace("not at DEBUG")
            logger.debug("paid {} of {}", 5, 10)
            logger.warn("failed", IllegalArgumentException("card"))
            delay(300)
            service.close()
        }
        val debug = client.received.single { it is Log.Debug }
        assertEquals("paid 5 of 10", debug.text)
        assertEquals("pay", debug.key)
        assertTrue(debug.loggerName.startsWith("billing-"))
        // A warning with a throwable is logged as the message, a newline, and then the exception's
        // text.
        assertTrue(client.received.single { it is Log.Warning }.text!!.startsWith("failed\njava.lang.IllegalArgumentException: card"))
    }
}
