/*
 * Covers a two-member MLS conversation end to end: init, key package, create and add, welcome,
 * encrypt and decrypt, matching epochs, exported secrets and member lists. It also checks that an
 * Abort answer from the transport fails the commit with its reason and leaves the epoch and
 * members unchanged. Finally, it checks that a message can be read only once and only in a
 * conversation the store knows.
 */
package com.dorrotra.crypto.uniffi

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class MlsTest {
    @Test
    fun `two stores share a conversation and read each other`() = runBlocking<Unit> {
        val a = newStore()
        val b = newStore()
        val transport = RecordingTransport()
        // Only store a commits, so only it needs a transport; b only processes a welcome and
        // decrypts.
        a.provideTransport(transport)
        a.tx { it.mlsInit(ClientId("alice".encodeToByteArray()), listOf(SUITE), null) }
        b.tx { it.mlsInit(ClientId("bob".encodeToByteArray()), listOf(SUITE), null) }
        lateinit var keyPackage: KeyPackage
        b.tx { keyPackage = it.clientKeypackages(SUITE, CredentialType.BASIC, 1u).single() }

        val id = ConversationId("team".encodeToByteArray())
        a.tx {
            it.createConversation(id, CredentialType.BASIC, config())
            // With BASIC credentials, the add reports no new CRL points.
            assertEquals(emptyList<String>(), it.addClientsToConversation(id, listOf(keyPackage)))
        }
        // The add commit is the only bundle sent, and it carries the welcome for b.
        val welcome = transport.bundles.single().welcome!!
        b.tx { assertEquals(id, it.processWelcomeMessage(welcome, custom()).id) }

        lateinit var hi: ByteArray
        a.tx { hi = it.encryptMessage(id, "hi".encodeToByteArray()) }
        b.tx {
            val read = it.decryptMessage(id, hi)
            assertEquals("hi", read.message!!.decodeToString())
            assertEquals("alice", read.senderClientId!!.text())
        }
        // Adding bob moved the conversation from epoch 0 to 1. Both sides agree on the epoch, and
        // a 32-byte exported secret is the same on each.
        assertEquals(1uL, a.conversationEpoch(id))
        assertEquals(a.conversationEpoch(id), b.conversationEpoch(id))
        assertArrayEquals(a.exportSecretKey(id, 32u), b.exportSecretKey(id, 32u))
        assertEquals(listOf("alice", "bob"), b.getClientIds(id).map { it.text() })
    }

    @Test
    fun `a commit the transport aborts fails and leaves the epoch`() = runBlocking<Unit> {
        val alice = client("alice")
        val bob = client("bob")
        val id = conversation("aborted", alice)
        // The Abort reason surfaces as MessageRejected.reason, and the failed add leaves epoch 0
        // with alice as the only member.
        alice.transport.answer = MlsTransportResponse.Abort("refused by the server")
        val keyPackage = bob.keyPackage()

        val thrown = assertThrows<CoreCryptoException.Mls> {
            runBlocking { alice.store.tx { it.addClientsToConversation(id, listOf(keyPackage)) } }
        }
        assertEquals("refused by the server", (thrown.v1 as MlsException.MessageRejected).reason)
        assertEquals(0uL, alice.store.conversationEpoch(id))
        assertEquals(listOf("alice"), alice.store.getClientIds(id).map { it.text() })
    }

    @Test
    fun `a message is read once, and only in a conversation the store has`() = runBlocking<Unit> {
        val alice = client("alice")
        val bob = client("bob")
        val id = conversation("once", alice, bob)
        val hi = alice.encrypt(id, "hi")
        bob.decrypt(id, hi)

        // A second decrypt of the same ciphertext fails with DuplicateMessage.
        val again = assertThrows<CoreCryptoException.Mls> { runBlocking { bob.decrypt(id, hi) } }
        assertInstanceOf(MlsException.DuplicateMessage::class.java, again.v1)
        assertThrows<CoreCryptoException> {
            // For an unknown conversation, only the base exception type is asserted.
            runBlocking { bob.decrypt(ConversationId("unknown".encodeToByteArray()), hi) }
        }
    }
}
