/*
 * Checks facts the library reports without any store: a non-empty version, non-empty build
 * metadata, the default ciphersuite and the mapping of numeric suite codes. It also checks that
 * the value wrappers give back the bytes they were built from, while ConversationId compares by
 * content.
 */
package com.dorrotra.crypto.uniffi

import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class LibraryFactsTest {
    @Test
    fun `the library tells its version, build and ciphersuites`() {
        assertTrue(version().isNotEmpty())
        val build = buildMetadata()
        listOf(build.timestamp, build.cargoDebug, build.optLevel, build.targetTriple, build.gitSha)
            .forEach { assertTrue(it.isNotEmpty()) }
        assertEquals(Ciphersuite.MLS_128_DHKEMX25519_AES128GCM_SHA256_ED25519, ciphersuiteDefault())
        // Code 7 maps to the P384 suite, while 8 is rejected with CoreCryptoException.Other rather
        // than giving a null.
        assertEquals(Ciphersuite.MLS_256_DHKEMP384_AES256GCM_SHA384_P384, ciphersuiteFromU16(7u))
        assertThrows<CoreCryptoException.Other> { ciphersuiteFromU16(8u) }
    }

    @Test
    fun `value objects keep their bytes, and conversation ids compare by them`() {
        val bytes = "conversation".encodeToByteArray()
        assertArrayEquals(bytes, ClientId(bytes).copyBytes())
        assertArrayEquals(bytes, KeyPackage(bytes).copyBytes())
        assertArrayEquals(bytes, Welcome(bytes).copyBytes())
        assertArrayEquals(bytes, GroupInfo(bytes).copyBytes())
        assertArrayEquals(bytes, SecretKey(bytes).copyBytes())
        assertArrayEquals(bytes, ExternalSenderKey(bytes).copyBytes())

        val id = ConversationId(bytes)
        // Equality and hash code follow the bytes, so an id built from a copy of the same array is
        // equal to the original.
        assertEquals(id, ConversationId(bytes.copyOf()))
        assertEquals(id.hashCode(), ConversationId(bytes.copyOf()).hashCode())
        assertNotEquals(id, ConversationId("other".encodeToByteArray()))
        assertTrue(id.toString().contains("636f6e766572736174696f6e"))
    }
}
