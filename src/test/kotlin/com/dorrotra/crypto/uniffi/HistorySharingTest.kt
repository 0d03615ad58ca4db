/*
 * Checks history sharing. Enabling it in a conversation makes the store create a history client,
 * pass the conversation and secret to its HistoryObserver, and send the secret to members as a
 * message. A store opened from that secret alone then reads later messages. Enabling it in an
 * unknown conversation is refused with an Mls error whose text is "conversation not found".
 */
package com.dorrotra.crypto.uniffi

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class HistorySharingTest {
    @Test
    fun `enabling history sharing makes a history client that reads later messages`() = runBlocking<Unit> {
        val alice = client("alice")
        val bob = client("bob")
        val id = conversation("shared", alice, bob)
        val created = mutableListOf<Pair<ConversationId, HistorySecret>>()
        // The observer list is filled during enableHistorySharing, so it holds exactly one entry
        // once that transaction returns.
        alice.store.registerHistoryObserver(object : HistoryObserver {
            override suspend fun historyClientCreated(conversationId: ConversationId, secret: HistorySecret) {
                created += conversationId to secret
            }
        })

        alice.store.tx { it.enableHistorySharing(id) }
        assertTrue(alice.store.isHistorySharingEnabled(id))
        val (conversationId, secret) = created.single()
        assertEquals(id, conversationId)
        // bob first applies the commit that enabling sent, then reads the secret message.
        // RecordingTransport.prepareForTransport reverses the secret's bytes, so bob receives the
        // reversed data.
        bob.decrypt(id, alice.transport.bundles.last().commit)
        val shared = bob.decrypt(id, alice.transport.messages.single()).message!!
        assertArrayEquals(secret.data.reversedArray(), shared)

        // The secret alone is enough to open a store that decrypts alice's next message.
        val history = coreCryptoHistoryClient(secret)
        val later = alice.encrypt(id, "for the record")
        history.tx { assertEquals("for the record", it.decryptMessage(id, later).message!!.decodeToString()) }

        alice.store.tx { it.disableHistorySharing(id) }
        assertFalse(alice.store.isHistorySharingEnabled(id))
    }

    @Test
    fun `history sharing in an unknown conversation is refused`() = runBlocking<Unit> {
        val alice = client("alice")
        val unknown = ConversationId("unknown".encodeToByteArray())
        val thrown = assertThrows<CoreCryptoException.Mls> {
            runBlocking { alice.store.tx { it.enableHistorySharing(unknown) } }
        }
        assertEquals("conversation not found", (thrown.v1 as MlsException.Other).v1)
    }
}
