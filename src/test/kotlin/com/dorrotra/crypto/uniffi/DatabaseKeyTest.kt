/*
 * Checks both key-changing functions by reopening the store afterwards: the old key must fail to
 * open it and the new key must succeed.
 */
package com.dorrotra.crypto.uniffi

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class DatabaseKeyTest {
    @Test
    fun `a new key replaces the old one`() = runBlocking<Unit> {
        val path = newStorePath()
        coreCryptoDeferredInit(path, key(1), null)
        updateDatabaseKey(path, key(1), key(2))
        // Reopening with key(1) must throw, which shows the key really changed. assertThrows takes
        // a plain lambda, hence the nested runBlocking.
        assertThrows<CoreCryptoException> { runBlocking { coreCryptoDeferredInit(path, key(1), null) } }
        coreCryptoDeferredInit(path, key(2), null)

        val textKeyed = newStorePath()
        coreCryptoDeferredInit(textKeyed, "passphrase".encodeToByteArray(), null)
        // The store was created with the passphrase's UTF-8 bytes, and the migration is given the
        // same passphrase as a String.
        migrateDbKeyTypeToBytes(textKeyed, "passphrase", key(3))
        assertThrows<CoreCryptoException> {
            runBlocking { coreCryptoDeferredInit(textKeyed, "passphrase".encodeToByteArray(), null) }
        }
        coreCryptoDeferredInit(textKeyed, key(3), null)
    }

    @Test
    fun `the key changes only with the right old key`() = runBlocking<Unit> {
        val path = newStorePath()
        coreCryptoDeferredInit(path, key(1), null)
        // Both wrong-key calls must throw CoreCryptoException.Other. The reopen with key(1) that
        // follows confirms that neither call changed the key.
        assertThrows<CoreCryptoException.Other> { runBlocking { updateDatabaseKey(path, key(9), key(2)) } }
        assertThrows<CoreCryptoException.Other> { runBlocking { migrateDbKeyTypeToBytes(path, "wrong", key(2)) } }
        coreCryptoDeferredInit(path, key(1), null)
    }
}
