/*
 * Checks that a store opened at a path with one key refuses a different key, still gives back its
 * data when reopened with the same key, and cannot be used after close. It also checks that random
 * output differs between calls until both stores are reseeded, after which equal seeds give equal
 * bytes.
 */
package com.dorrotra.crypto.uniffi

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class StoreTest {
    private val suite = Ciphersuite.MLS_128_DHKEMX25519_AES128GCM_SHA256_ED25519

    @Test
    fun `a store opens, refuses another key, and can no longer be used once closed`() = runBlocking<Unit> {
        val path = newStorePath()
        val store = coreCryptoNew(path, key(1), ClientId("alice".encodeToByteArray()), listOf(suite), null, null)
        store.tx { it.setData("mine".encodeToByteArray()) }

        // A second key on the same path must be rejected. runBlocking is nested because the lambda
        // assertThrows takes is not a suspending one.
        assertThrows<CoreCryptoException.Other> {
            runBlocking { coreCryptoDeferredInit(path, key(2), null) }
        }
        val again = coreCryptoDeferredInit(path, key(1), null)
        again.tx { assertArrayEquals("mine".encodeToByteArray(), it.getData()) }

        store.close()
        // Once closed, calls fail with IllegalStateException rather than a CoreCryptoException.
        assertThrows<IllegalStateException> { runBlocking { store.randomBytes(4u) } }
    }

    @Test
    fun `random bytes differ, and the same seed gives the same bytes`() = runBlocking<Unit> {
        val a = newStore()
        val b = newStore()
        val first = a.randomBytes(16u)
        assertEquals(16, first.size)
        assertFalse(first.contentEquals(a.randomBytes(16u)))

        a.reseedRng("seed".encodeToByteArray())
        b.reseedRng("seed".encodeToByteArray())
        assertArrayEquals(a.randomBytes(8u), b.randomBytes(8u))
        // Both stores are reseeded again, but with different seeds, so their next bytes must
        // differ.
        b.reseedRng("other".encodeToByteArray())
        a.reseedRng("seed".encodeToByteArray())
        assertFalse(a.randomBytes(8u).contentEquals(b.randomBytes(8u)))

        a.tx { assertEquals(8, it.randomBytes(8u).size) }
    }
}
