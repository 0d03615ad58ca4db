/*
 * Checks that data written in one transaction is read back in later ones, and that a command that
 * throws keeps none of its writes. A CoreCryptoException thrown by the command reaches the caller
 * with its message intact, while any other exception comes back as InternalException.
 */
package com.dorrotra.crypto.uniffi

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class TransactionTest {
    @Test
    fun `data set in one transaction is read in the next`() = runBlocking<Unit> {
        val store = newStore()
        store.tx { assertNull(it.getData()) }
        store.tx { it.setData("abc".encodeToByteArray()) }
        store.tx { assertArrayEquals("abc".encodeToByteArray(), it.getData()) }
    }

    @Test
    fun `a command that throws fails the transaction and keeps nothing`() = runBlocking<Unit> {
        val store = newStore()
        store.tx { it.setData("kept".encodeToByteArray()) }
        val thrown = assertThrows<CoreCryptoException.Other> {
            runBlocking {
                store.tx {
                    // This write is discarded, so the final read must still return the earlier
                    // value.
                    it.setData("lost".encodeToByteArray())
                    throw CoreCryptoException.Other("refused")
                }
            }
        }
        assert(thrown.v1 == "refused")
        assertThrows<InternalException> {
            runBlocking { store.tx { error("broken command") } }
        }
        store.tx { assertArrayEquals("kept".encodeToByteArray(), it.getData()) }
    }
}
