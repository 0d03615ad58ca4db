/*
 * Follows a conversation through membership changes (an external join, a removal, a key update and
 * child marking), with an EpochObserver recording each epoch. It then checks that commits the
 * transport won't accept, or the store can't make, leave the epoch as it was, and that welcomes
 * and commits that don't fit the store are refused with specific MlsException kinds. mlsError runs
 * a block, asserts that it throws an Mls error, and returns the inner MlsException for a type
 * check.
 */
package com.dorrotra.crypto.uniffi

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class MlsMembershipTest {
    private fun mlsError(block: suspend () -> Unit) =
        assertThrows<CoreCryptoException.Mls> { runBlocking { block() } }.v1

    /**
     * Counts the client's unused BASIC key packages for SUITE inside a transaction.
     */
    private suspend fun Client.validKeyPackages(): ULong {
        var count = 0uL
        store.tx { count = it.clientValidKeypackagesCount(SUITE, CredentialType.BASIC) }
        return count
    }

    @Test
    fun `members are removed, keys updated and joins made, and every epoch is told`() = runBlocking<Unit> {
        val alice = client("alice")
        val bob = client("bob")
        val carol = client("carol")
        val epochs = mutableListOf<ULong>()
        alice.store.registerEpochObserver(object : EpochObserver {
            override suspend fun epochChanged(conversationId: ConversationId, epoch: ULong) {
                epochs += epoch
            }
        })
        val unused = bob.validKeyPackages()
        val id = conversation("room", alice, bob)
        // Joining consumed one of bob's key packages, so the count drops by exactly one.
        assertEquals(unused - 1uL, bob.validKeyPackages())
        bob.store.tx { it.deleteStaleKeyPackages(SUITE) }

        val groupInfo = alice.transport.bundles.last().groupInfo.payload
        // carol joins from alice's latest group info without a welcome. Her external commit is the
        // only bundle on her transport, and both existing members must apply it.
        carol.store.tx { assertEquals(id, it.joinByExternalCommit(groupInfo, custom(), CredentialType.BASIC).id) }
        val joined = carol.transport.bundles.single().commit
        alice.decrypt(id, joined)
        bob.decrypt(id, joined)

        alice.store.tx { it.removeClientsFromConversation(id, listOf(ClientId("bob".encodeToByteArray()))) }
        val removal = alice.transport.bundles.last().commit
        // The removed member gets a result whose isActive is false. It can no longer read the next
        // epoch's messages, which fail with WrongEpoch.
        assertFalse(bob.decrypt(id, removal).isActive)
        carol.decrypt(id, removal)
        val secret = alice.encrypt(id, "without bob")
        assertInstanceOf(MlsException.WrongEpoch::class.java, mlsError { bob.decrypt(id, secret) })
        assertEquals("without bob", carol.decrypt(id, secret).message!!.decodeToString())

        alice.store.tx { it.updateKeyingMaterial(id) }
        assertEquals(true, carol.decrypt(id, alice.transport.bundles.last().commit).hasEpochChanged)
        assertEquals(4uL, alice.store.conversationEpoch(id))
        assertEquals(4uL, carol.store.conversationEpoch(id))
        // The epochs run 1 for bob's add, 2 for carol's join, 3 for the removal and 4 for the
        // update, and the observer saw each one in order.
        assertEquals(listOf(1uL, 2uL, 3uL, 4uL), epochs)

        val child = conversation("child", alice)
        alice.store.tx {
            it.markConversationAsChildOf(child, id)
            // No proposals are pending, so committing them leaves the epoch at 4.
            it.commitPendingProposals(id)
        }
        assertEquals(4uL, alice.store.conversationEpoch(id))

        alice.store.tx { it.wipeConversation(id) }
        assertFalse(alice.store.conversationExists(id))
    }

    @Test
    fun `a commit that can't go out fails and changes nothing`() = runBlocking<Unit> {
        val alice = client("alice")
        val id = conversation("stuck", alice)
        // Retry makes the update fail, but the transport records every send, and three bundles are
        // expected in total.
        alice.transport.answer = MlsTransportResponse.Retry
        mlsError { alice.store.tx { it.updateKeyingMaterial(id) } }
        assertEquals(3, alice.transport.bundles.size)

        val unknown = ClientId("nobody".encodeToByteArray())
        // Removing a client that isn't a member fails, and the epoch stays 0.
        mlsError { alice.store.tx { it.removeClientsFromConversation(id, listOf(unknown)) } }
        assertEquals(0uL, alice.store.conversationEpoch(id))

        // This store never got a transport, so its first commit fails.
        val offline = newStore()
        offline.tx { it.mlsInit(ClientId("offline".encodeToByteArray()), listOf(SUITE), null) }
        offline.tx { it.createConversation(id, CredentialType.BASIC, config()) }
        mlsError { offline.tx { it.updateKeyingMaterial(id) } }
        assertEquals(0uL, offline.conversationEpoch(id))
    }

    @Test
    fun `welcomes and commits that don't fit the store are refused`() = runBlocking<Unit> {
        val alice = client("alice")
        val bob = client("bob")
        val carol = client("carol")
        val id = conversation("refused", alice, bob)
        val welcome = alice.transport.bundles.single().welcome!!

        // carol's key package is not in this welcome (OrphanWelcome), bob already joined with it
        // (ConversationAlreadyExists), and alice decrypting her own commit gives
        // SelfCommitIgnored.
        assertInstanceOf(MlsException.OrphanWelcome::class.java,
            mlsError { carol.store.tx { it.processWelcomeMessage(welcome, custom()) } })
        assertInstanceOf(MlsException.ConversationAlreadyExists::class.java,
            mlsError { bob.store.tx { it.processWelcomeMessage(welcome, custom()) } })
        assertInstanceOf(MlsException.SelfCommitIgnored::class.java,
            mlsError { alice.decrypt(id, alice.transport.bundles.single().commit) })
    }
}
