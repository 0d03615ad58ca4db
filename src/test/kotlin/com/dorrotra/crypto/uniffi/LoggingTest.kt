/*
 * Checks the global logger. setLogger installs a logger with its level, setMaxLogLevel filters
 * later lines, and setLoggerOnly swaps the logger while keeping the level. Opening a store logs at
 * INFO, and a second deferred init of one path with another key fails and logs a WARN. The logger
 * and level are global, so the level is reset to OFF after each test.
 */
package com.dorrotra.crypto.uniffi

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class LoggingTest {
    private class Lines : CoreCryptoLogger {
        val lines = mutableListOf<Pair<CoreCryptoLogLevel, String>>()

        /**
         * Synchronized so that concurrent calls to log can't corrupt the list, which is a plain
         * mutable list and not thread-safe.
         */
        @Synchronized
        override fun log(level: CoreCryptoLogLevel, message: String, context: String?) {
            lines += level to message
        }
    }

    @AfterEach
    fun quiet() = setMaxLogLevel(CoreCryptoLogLevel.OFF)

    @Test
    fun `the logger receives the lines at or above its level`() = runBlocking<Unit> {
        val first = Lines()
        setLogger(first, CoreCryptoLogLevel.DEBUG)
        newStore()
        assertTrue(first.lines.any { it.first == CoreCryptoLogLevel.INFO }, "opening a store is logged")

        setMaxLogLevel(CoreCryptoLogLevel.WARN)
        val seen = first.lines.size
        newStore()
        assertEquals(seen, first.lines.size, "an INFO line is under WARN")

        val second = Lines()
        setLoggerOnly(second)
        val path = newStorePath()
        // Under WARN, only this failure's WARN line reaches the second logger, and the first
        // logger's count stays at seen.
        coreCryptoDeferredInit(path, key(1), null)
        assertThrows<CoreCryptoException> { runBlocking { coreCryptoDeferredInit(path, key(2), null) } }
        assertEquals(listOf(CoreCryptoLogLevel.WARN), second.lines.map { it.first }, "the level is kept")
        assertEquals(seen, first.lines.size, "the first logger is no longer called")
    }
}
