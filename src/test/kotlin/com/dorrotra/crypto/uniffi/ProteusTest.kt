/*
 * Exercises Proteus sessions across stores: init and identity fingerprints, prekey bundles
 * (numbered, automatic and last resort), opening sessions from a prekey or from a first message,
 * encrypting singly and in batches, and saving, reloading and deleting sessions, both inside
 * transactions and through the read-only queries of CoreCrypto. Other tests check the Proteus
 * error kinds for unknown sessions, duplicates, a changed remote identity and bad input, and that
 * a transaction that throws keeps none of its changes. connect() sets up two stores with a session
 * open each way, inTx returns a value from a transaction, and assertProteus checks the inner
 * ProteusException type.
 */
package com.dorrotra.crypto.uniffi

import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ProteusTest {
    @Test
    fun `two stores open Proteus sessions and exchange messages`() = runBlocking<Unit> {
        val a = newStore()
        val b = newStore()
        val c = newStore()
        a.tx { it.proteusInit() }
        c.tx { it.proteusInit() }
        // Calling proteusInit twice keeps the same identity: the 64-character fingerprint is
        // unchanged inside the transaction and after it.
        val (bundle, fingerprintB, afterSecondInit) = b.inTx {
            it.proteusInit()
            val fingerprint = it.proteusFingerprint()
            it.proteusInit()
            Triple(it.proteusNewPrekey(1u), fingerprint, it.proteusFingerprint())
        }
        assertEquals(64, fingerprintB.length)
        assertEquals(fingerprintB, afterSecondInit)
        assertEquals(fingerprintB, b.proteusFingerprint())

        val hello = a.inTx {
            // a opens session "b" from B's prekey bundle; the ciphertext does not contain the
            // plaintext.
            it.proteusSessionFromPrekey("b", bundle)
            it.proteusEncrypt("b", "hello".encodeToByteArray())
        }
        assertFalse(hello.decodeToString().contains("hello"))
        val (read, reply) = b.inTx {
            // B has no session for a yet, so it opens one from a's first message, which also
            // decrypts that message, and replies in the same transaction.
            it.proteusSessionFromMessage("a", hello) to it.proteusEncrypt("a", "hello, a".encodeToByteArray())
        }
        assertEquals("hello", read.decodeToString())
        val answer = a.inTx {
            // Saving, reloading and migrating from a new, empty directory leave session "b"
            // working, so the reply still decrypts.
            it.proteusSessionSave("b")
            it.proteusReloadSessions()
            it.proteusCryptoboxMigrate(Files.createTempDirectory("cryptobox").toString())
            listOf(
                it.proteusDecrypt("b", reply).decodeToString(), it.proteusFingerprintRemote("b"),
                it.proteusFingerprintPrekeybundle(bundle), it.proteusFingerprintLocal("b"), it.proteusFingerprint(),
            )
        }
        // The remote fingerprint of "b" and the fingerprint of B's bundle both equal B's identity.
        // The session's local fingerprint is a's own, which differs from B's.
        assertEquals(listOf("hello, a", fingerprintB, fingerprintB), answer.take(3))
        assertEquals(answer[3], answer[4])
        assertNotEquals(fingerprintB, answer[4])
        // proteusSessionExists is false for a name that no session was opened with.
        assertEquals(listOf(true, false), a.inTx { listOf(it.proteusSessionExists("b"), it.proteusSessionExists("x")) })

        // The read-only queries of CoreCrypto see what the transactions kept.
        assertEquals(fingerprintB, a.proteusFingerprintRemote("b"))
        assertEquals(answer[4], a.proteusFingerprintLocal("b"))
        assertEquals(answer[4], a.proteusFingerprint())
        assertEquals(fingerprintB, a.proteusFingerprintPrekeybundle(bundle))
        assertTrue(a.proteusSessionExists("b"))
        assertFalse(a.proteusSessionExists("x"))
        assertEquals(UShort.MAX_VALUE, a.proteusLastResortPrekeyId())

        // C hands out its last resort prekey, B two automatic ones with ids of their own.
        val (lastResortId, lastResort) = c.inTx { it.proteusLastResortPrekeyId() to it.proteusLastResortPrekey() }
        assertEquals(UShort.MAX_VALUE, lastResortId)
        // The last resort bundle carries C's identity, so its fingerprint equals C's own.
        assertEquals(c.proteusFingerprint(), c.proteusFingerprintPrekeybundle(lastResort))
        val (first, second) = b.inTx { it.proteusNewPrekeyAuto() to it.proteusNewPrekeyAuto() }
        assertNotEquals(first.id, second.id)
        // Automatic prekeys take distinct ids, neither of them the last resort id, and both carry
        // B's identity.
        assertNotEquals(UShort.MAX_VALUE, first.id)
        assertEquals(fingerprintB, b.proteusFingerprintPrekeybundle(second.pkb))

        val batch = a.inTx {
            it.proteusSessionFromPrekey("c", lastResort)
            // "x" has no session, so the batch leaves it out, and only "b" and "c" get a
            // ciphertext.
            it.proteusEncryptBatched(listOf("b", "c", "x"), "to both".encodeToByteArray())
        }
        assertEquals(setOf("b", "c"), batch.keys)
        // B already has session "a" and decrypts directly, while C has none and opens one from the
        // message.
        assertEquals("to both", b.inTx { it.proteusDecrypt("a", batch.getValue("b")) }.decodeToString())
        assertEquals("to both", c.inTx { it.proteusSessionFromMessage("a", batch.getValue("c")) }.decodeToString())

        assertFalse(a.inTx {
            // The deletion is visible within the same transaction and after it, while session "c"
            // is untouched.
            it.proteusSessionDelete("b")
            it.proteusSessionExists("b")
        })
        assertFalse(a.proteusSessionExists("b"))
        assertTrue(a.proteusSessionExists("c"))
    }

    @Test
    fun `an unknown or deleted session fails with SessionNotFound`() = runBlocking<Unit> {
        // connect leaves B with session "a", so B can reply at once.
        val (a, b, _) = connect()
        val reply = b.inTx { it.proteusEncrypt("a", "reply".encodeToByteArray()) }

        // Decrypting, deleting or fingerprinting with an unknown session name all give
        // SessionNotFound, and so does decrypting after "b" was deleted.
        assertProteus<ProteusException.SessionNotFound> { a.tx { it.proteusDecrypt("x", reply) } }
        assertProteus<ProteusException.SessionNotFound> { a.tx { it.proteusSessionDelete("x") } }
        assertProteus<ProteusException.SessionNotFound> { a.proteusFingerprintRemote("x") }
        a.tx { it.proteusSessionDelete("b") }
        assertProteus<ProteusException.SessionNotFound> { a.tx { it.proteusDecrypt("b", reply) } }
    }

    @Test
    fun `the same message read twice fails with DuplicateMessage, unless the first reading was not kept`() =
        runBlocking<Unit> {
            val (a, b, hello) = connect()
            // B already read hello in connect, so reading it again fails with DuplicateMessage
            // through either call.
            assertProteus<ProteusException.DuplicateMessage> { b.tx { it.proteusDecrypt("a", hello) } }
            assertProteus<ProteusException.DuplicateMessage> { b.tx { it.proteusSessionFromMessage("a", hello) } }

            val reply = b.inTx { it.proteusEncrypt("a", "reply".encodeToByteArray()) }
            var lost = ""
            // The transaction decrypts and then throws, so the plaintext was obtained but the
            // session change was discarded. The same reply therefore decrypts again, and only
            // after that kept reading does a third attempt count as a duplicate.
            assertThrows<CoreCryptoException.Other> {
                runBlocking {
                    a.tx {
                        lost = it.proteusDecrypt("b", reply).decodeToString()
                        throw CoreCryptoException.Other("not kept")
                    }
                }
            }
            assertEquals("reply", lost)
            assertEquals("reply", a.inTx { it.proteusDecrypt("b", reply) }.decodeToString())
            assertProteus<ProteusException.DuplicateMessage> { a.tx { it.proteusDecrypt("b", reply) } }
        }

    @Test
    fun `a prekey message from another identity for an existing session fails with RemoteIdentityChanged`() =
        runBlocking<Unit> {
            val (_, b, _) = connect()
            val other = newStore()
            // B publishes another prekey, and a new store with its own identity opens a session
            // from it.
            val bundle = b.inTx { it.proteusNewPrekey(2u) }
            val hello = other.inTx {
                it.proteusInit()
                it.proteusSessionFromPrekey("b", bundle)
                it.proteusEncrypt("b", "hello".encodeToByteArray())
            }
            // B's session "a" holds a's identity, so a prekey message from another identity under
            // that name fails. Opened as a new session "other", the same message is read.
            assertProteus<ProteusException.RemoteIdentityChanged> { b.tx { it.proteusDecrypt("a", hello) } }
            assertEquals("hello", b.inTx { it.proteusSessionFromMessage("other", hello) }.decodeToString())
        }

    @Test
    fun `Proteus calls before proteusInit, bad bundles and messages, and a missing cryptobox fail`() =
        runBlocking<Unit> {
            val store = newStore()
            // Before proteusInit, these calls fail with CoreCryptoException.Other rather than a
            // Proteus error; proteusLastResortPrekeyId is not suspending, so it needs no
            // runBlocking.
            assertThrows<CoreCryptoException.Other> { runBlocking { store.tx { it.proteusNewPrekey(1u) } } }
            assertThrows<CoreCryptoException.Other> { runBlocking { store.proteusFingerprint() } }
            assertThrows<CoreCryptoException.Other> { store.proteusLastResortPrekeyId() }

            store.tx { it.proteusInit() }
            val junk = "not a bundle".encodeToByteArray()
            // Bytes that are neither a bundle nor a message fail with ProteusException.Other.
            assertProteus<ProteusException.Other> { store.proteusFingerprintPrekeybundle(junk) }
            assertProteus<ProteusException.Other> { store.tx { it.proteusSessionFromPrekey("x", junk) } }
            assertProteus<ProteusException.Other> { store.tx { it.proteusSessionFromMessage("x", junk) } }
            // A cryptobox path that doesn't exist fails with CoreCryptoException.Other.
            val missing = Files.createTempDirectory("cryptobox").resolve("missing").toString()
            assertThrows<CoreCryptoException.Other> { runBlocking { store.tx { it.proteusCryptoboxMigrate(missing) } } }
        }

    /** Stores A and B where A opened session "b" from B's prekey and B read A's first message in "a". */
    private suspend fun connect(): Triple<CoreCrypto, CoreCrypto, ByteArray> {
        val a = newStore()
        val b = newStore()
        val bundle = b.inTx {
            it.proteusInit()
            it.proteusNewPrekey(1u)
        }
        val hello = a.inTx {
            it.proteusInit()
            it.proteusSessionFromPrekey("b", bundle)
            it.proteusEncrypt("b", "hello".encodeToByteArray())
        }
        assertEquals("hello", b.inTx { it.proteusSessionFromMessage("a", hello) }.decodeToString())
        return Triple(a, b, hello)
    }

    /** Runs block as one transaction of the store and hands back what it returned. */
    private suspend fun <T> CoreCrypto.inTx(block: suspend (CoreCryptoContext) -> T): T {
        // tx hands nothing back, so the value is collected in a list, and single() also fails if
        // block never ran.
        val result = mutableListOf<T>()
        tx { result += block(it) }
        return result.single()
    }

    private inline fun <reified T : ProteusException> assertProteus(noinline block: suspend () -> Unit) {
        val thrown = assertThrows<CoreCryptoException.Proteus> { runBlocking { block() } }
        // The message names the expected and the actual inner types, so a mismatch is easy to
        // read.
        assertTrue(thrown.v1 is T, "expected ${T::class.simpleName}, got ${thrown.v1::class.simpleName}")
    }
}
