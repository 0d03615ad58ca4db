/*
 * Drives a store's end-to-end identity features: registering a trust anchor, intermediate CAs and
 * CRLs, enrolling MLS clients with X509 credentials, rotating them inside conversations, and
 * reading back device identities, statuses and a conversation's verification state. The private
 * helpers build an enrolled client, turn a client's public key into a hex thumbprint, fetch one
 * member's identity, read conversation state, and assert that a whole transaction throws a given
 * exception. A member sees another's new credential only after decrypting the commit that carried
 * it, so each rotation is followed by a decrypt before identities are compared.
 */
package com.dorrotra.crypto.uniffi

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

private const val ANCHOR = "-----BEGIN CERTIFICATE-----\nacme root\n-----END CERTIFICATE-----"
private const val CRL_DP = "http://crl.acme.test/leaf"
/**
 * CHAIN names CRL_DP inside its text. The calls that take a chain return only the distribution
 * points the store has not seen yet, so the first enrollment gets back exactly CRL_DP and a later
 * one, with CRL_DP already known, gets an empty list.
 */
private const val CHAIN = "-----BEGIN CERTIFICATE-----\nleaf, CRL at $CRL_DP\n-----END CERTIFICATE-----"

/**
 * A store made the MLS client name by e2eiMlsInitOnly, with an X509 credential of displayName,
 * handle and the team "crew" that expires after expirySec.
 */
private suspend fun enrolled(name: String, displayName: String, handle: String, expirySec: UInt = 3600u) =
    Client(name).apply {
        // credentialType feeds keyPackage, createConversation and thumbprint, so it is X509 from
        // the start. No mlsInit is called, because e2eiMlsInitOnly in the transaction below
        // creates the MLS client itself.
        credentialType = CredentialType.X509
        store = newStore()
        store.provideTransport(transport)
        store.tx {
            // This helper never registers a trust anchor, and an enrolled store can still register
            // one later, as the statuses test does. An expirySec of 0 yields an EXPIRED status
            // when others read the identity.
            val enrollment = it.e2eiNewEnrollment(name, displayName, handle, "crew", expirySec, SUITE)
            it.e2eiMlsInitOnly(enrollment, CHAIN, null)
        }
    }

/**
 * Lowercase hex of the public key for SUITE and the client's current credentialType, two digits
 * per byte, so a 32-byte key gives 64 characters. It must be read after credentialType matches the
 * credential in use, and it changes when the key is rotated.
 */
private suspend fun Client.thumbprint() =
    store.clientPublicKey(SUITE, credentialType).joinToString("") { "%02x".format(it) }

/**
 * The member's client id is its name bytes; single() fails unless exactly one identity comes back.
 */
private suspend fun Client.identityOf(id: ConversationId, member: Client) =
    store.getDeviceIdentities(id, listOf(ClientId(member.name.encodeToByteArray()))).single()

/**
 * The state is captured inside the transaction and read only after tx returns, so a throwing tx
 * never reaches the unset lateinit.
 */
private suspend fun Client.state(id: ConversationId): E2eiConversationState {
    lateinit var state: E2eiConversationState
    store.tx { state = it.e2eiConversationState(id) }
    return state
}

/**
 * runBlocking bridges the suspending tx into the plain block that assertThrows takes; command is
 * noinline because it is passed on as a value.
 */
private inline fun <reified T : CoreCryptoException> CoreCrypto.refuses(
    noinline command: suspend (CoreCryptoContext) -> Unit,
) {
    assertThrows<T> { runBlocking { tx(command) } }
}

class E2eiTest {
    @Test
    fun `two enrolled clients report each other's identity and verify their conversation`() = runBlocking<Unit> {
        val alice = Client("alice:phone@acme.test").apply { credentialType = CredentialType.X509 }
        alice.store = newStore()
        alice.store.provideTransport(alice.transport)
        // The PKI environment counts as set up only once a trust anchor is registered, and
        // registering the anchor a second time throws E2ei.
        assertFalse(alice.store.e2eiIsPkiEnvSetup())
        lateinit var handle: ByteArray
        alice.store.tx {
            it.e2eiRegisterAcmeCa(ANCHOR)
            val enrollment = it.e2eiNewEnrollment(alice.name, "Alice Smith", "alice", "crew", 3600u, SUITE)
            // Stashing turns the enrollment into a byte handle that outlives this transaction; the
            // next transaction pops it back.
            handle = it.e2eiEnrollmentStash(enrollment)
        }
        assertTrue(alice.store.e2eiIsPkiEnvSetup())
        alice.store.refuses<CoreCryptoException.E2ei> { it.e2eiRegisterAcmeCa(ANCHOR) }
        alice.store.tx {
            // The returned list holds the CRL points new to the store, here the one inside CHAIN;
            // after this call e2ei counts as enabled for SUITE.
            assertEquals(listOf(CRL_DP), it.e2eiMlsInitOnly(it.e2eiEnrollmentStashPop(handle), CHAIN, null))
        }
        assertTrue(alice.store.e2eiIsEnabled(SUITE))

        val bob = enrolled("bob:laptop@acme.test", "Bob Jones", "bob")
        val id = conversation("verified", alice, bob)
        val members = listOf(alice, bob).map { ClientId(it.name.encodeToByteArray()) }
        val identities = bob.store.getDeviceIdentities(id, members)
        val (valid, x509) = DeviceStatus.VALID to CredentialType.X509
        assertEquals(
            listOf(
                WireIdentity(alice.name, valid, alice.thumbprint(), x509, "Alice Smith", "alice", "crew"),
                WireIdentity(bob.name, valid, bob.thumbprint(), x509, "Bob Jones", "bob", "crew"),
            ),
            identities,
        )
        // Each user maps to the identity of its one device; carol is no member and gets no key at
        // all rather than an empty list.
        assertEquals(
            mapOf("alice" to identities.take(1), "bob" to identities.drop(1)),
            alice.store.getUserIdentities(id, listOf("alice", "bob", "carol")),
        )
        // Both members hold valid X509 credentials, so the conversation is VERIFIED.
        assertEquals(E2eiConversationState.VERIFIED, alice.state(id))
    }

    @Test
    fun `a member that activates or rotates its identity shows it to the others by a commit`() = runBlocking<Unit> {
        val alice = enrolled("alice:phone@acme.test", "Alice Smith", "alice")
        val bob = client("bob:laptop@acme.test")
        val id = conversation("rotated", alice, bob)
        assertEquals(E2eiConversationState.NOT_VERIFIED, alice.state(id))

        bob.store.tx {
            // An activation enrollment moves a BASIC client to X509, and e2eiRotate sends a commit
            // carrying the new credential; the null team shows up as a null team in the identity.
            it.saveX509Credential(it.e2eiNewActivationEnrollment("Bob Jones", "bob", null, 3600u, SUITE), CHAIN)
            it.e2eiRotate(id)
        }
        // alice sees bob's new credential only after decrypting that commit, the last bundle on
        // bob's transport.
        alice.decrypt(id, bob.transport.bundles.last().commit)
        // thumbprint reads the key for credentialType, so it must now be X509 to match the rotated
        // credential.
        bob.credentialType = CredentialType.X509
        assertEquals(
            WireIdentity(bob.name, DeviceStatus.VALID, bob.thumbprint(), CredentialType.X509, "Bob Jones", "bob", null),
            alice.identityOf(id, bob),
        )
        assertEquals(E2eiConversationState.VERIFIED, alice.state(id))

        val before = alice.thumbprint()
        alice.store.tx {
            // A null display name and team keep the old values while the handle changes, as the
            // rotated identity below shows. Only the second chain point comes back, because CRL_DP
            // was already known.
            val enrollment = it.e2eiNewRotateEnrollment(null, "alice.smith", null, 3600u, SUITE)
            val newPoints = it.saveX509Credential(enrollment, "$CHAIN https://crl.acme.test/2")
            assertEquals(listOf("https://crl.acme.test/2"), newPoints)
            it.e2eiRotate(id)
        }
        bob.decrypt(id, alice.transport.bundles.last().commit)
        val rotated = bob.identityOf(id, alice)
        assertEquals(
            listOf("Alice Smith", "alice.smith", "crew"),
            listOf(rotated.displayName, rotated.handle, rotated.team),
        )
        // Rotation gave alice a new key: her thumbprint now matches what bob sees and differs from
        // the one taken before.
        assertEquals(alice.thumbprint(), rotated.thumbprint)
        assertNotEquals(before, rotated.thumbprint)
    }

    @Test
    fun `a credential is expired or revoked, a basic one is valid but leaves e2ei not enabled`() = runBlocking<Unit> {
        val alice = enrolled("alice:phone@acme.test", "Alice Smith", "alice")
        // An expirySec of 0 makes bob's credential expired at once, and one expired member keeps
        // the conversation NOT_VERIFIED.
        val bob = enrolled("bob:laptop@acme.test", "Bob Jones", "bob", expirySec = 0u)
        val id = conversation("statuses", alice, bob)
        assertEquals(DeviceStatus.EXPIRED, alice.identityOf(id, bob).status)
        assertEquals(E2eiConversationState.NOT_VERIFIED, alice.state(id))

        bob.store.tx {
            // bob registers the anchor and a CRL listing alice's thumbprint; after that, bob reads
            // alice as REVOKED.
            it.e2eiRegisterAcmeCa(ANCHOR)
            it.e2eiRegisterCrl(CRL_DP, "revoked: ${alice.thumbprint()}".encodeToByteArray())
        }
        assertEquals(DeviceStatus.REVOKED, bob.identityOf(id, alice).status)

        // A BASIC credential is VALID with no display name, handle or team, and a conversation of
        // BASIC members is NOT_ENABLED.
        val carol = client("carol")
        val basic = conversation("basic", carol, client("dave"))
        assertEquals(
            WireIdentity("carol", DeviceStatus.VALID, carol.thumbprint(), CredentialType.BASIC, null, null, null),
            carol.identityOf(basic, carol),
        )
        assertEquals(E2eiConversationState.NOT_ENABLED, carol.state(basic))
    }

    @Test
    fun `intermediate CAs and CRLs need the trust anchor and tell what is new`() = runBlocking<Unit> {
        val store = newStore()
        val intermediate = "-----BEGIN CERTIFICATE-----\nCRL at http://crl.acme.test/ca\n-----END CERTIFICATE-----"
        // Without a trust anchor, an intermediate CA is refused.
        store.refuses<CoreCryptoException.E2ei> { it.e2eiRegisterIntermediateCa(intermediate) }
        store.tx {
            it.e2eiRegisterAcmeCa(ANCHOR)
            // The first registration returns the CRL point named in the intermediate; registering
            // the same intermediate again returns null.
            assertEquals(listOf("http://crl.acme.test/ca"), it.e2eiRegisterIntermediateCa(intermediate))
            assertNull(it.e2eiRegisterIntermediateCa(intermediate))
            val crl = "revoked: nobody".encodeToByteArray()
            // The first field of CrlRegistration is true only when the CRL is new for that point;
            // the second stays null here.
            assertEquals(CrlRegistration(true, null), it.e2eiRegisterCrl(CRL_DP, crl))
            assertEquals(CrlRegistration(false, null), it.e2eiRegisterCrl(CRL_DP, crl))
            val enrollment = it.e2eiNewEnrollment("alice", "Alice", "alice", null, 60u, SUITE)
            // CRL_DP already has a CRL, so enrolling with CHAIN reports no new points: an empty
            // list, not null.
            assertEquals(emptyList<String>(), it.e2eiMlsInitOnly(enrollment, CHAIN, null))
        }
    }

    @Test
    fun `enrollments and credentials refused`() = runBlocking<Unit> {
        val store = newStore()
        // An activation enrollment needs an existing MLS client, so a store without mlsInit fails
        // with an Mls error.
        store.refuses<CoreCryptoException.Mls> { it.e2eiNewActivationEnrollment("Alice", "alice", null, 60u, SUITE) }
        lateinit var handle: ByteArray
        store.tx { handle = it.e2eiEnrollmentStash(it.e2eiNewEnrollment("alice", "Alice", "alice", null, 60u, SUITE)) }
        // A stash handle pops only once; the second pop fails.
        store.tx { it.e2eiEnrollmentStashPop(handle) }
        store.refuses<CoreCryptoException.E2ei> { it.e2eiEnrollmentStashPop(handle) }
        store.refuses<CoreCryptoException.E2ei> {
            it.e2eiMlsInitOnly(it.e2eiNewEnrollment("alice", "Alice", "alice", null, 60u, SUITE), "", null)
        }

        val bob = client("bob")
        val id = conversation("basic", bob)
        // bob holds only a BASIC credential, so a rotate enrollment and e2eiRotate both fail with
        // E2ei.
        bob.store.refuses<CoreCryptoException.E2ei> { it.e2eiNewRotateEnrollment(null, null, null, 60u, SUITE) }
        bob.store.refuses<CoreCryptoException.E2ei> { it.e2eiRotate(id) }
        // bob is already an MLS client, so initializing again from an enrollment fails with an Mls
        // error.
        bob.store.refuses<CoreCryptoException.Mls> {
            it.e2eiMlsInitOnly(it.e2eiNewEnrollment("bob", "Bob", "bob", null, 60u, SUITE), CHAIN, null)
        }
        bob.store.refuses<CoreCryptoException.E2ei> {
            // Saving a credential enrolled for a client id other than the store's own fails with
            // E2ei.
            it.saveX509Credential(it.e2eiNewEnrollment("mallory", "Bob", "bob", null, 60u, SUITE), CHAIN)
        }
        val unknown = ConversationId("unknown".encodeToByteArray())
        // An unknown conversation also fails outside a transaction, with an Mls error.
        assertThrows<CoreCryptoException.Mls> { runBlocking { bob.store.getUserIdentities(unknown, listOf("bob")) } }
    }
}
