/*
 * Maps each MLS ciphersuite to its registry number, which is held in value as a UShort.
 */
package com.dorrotra.crypto.uniffi

/**
 * The MLS ciphersuites, with their numbers in the MLS registry. On the wire an enum value is its
 * ordinal plus one, so the constants stay in registry order.
 */
enum class Ciphersuite(val value: UShort) {
    MLS_128_DHKEMX25519_AES128GCM_SHA256_ED25519(1u),
    /**
     * Ordinal 1 gives wire value 2, which matches the value 2u given here; changing the order of
     * the constants would break that match.
     */
    MLS_128_DHKEMP256_AES128GCM_SHA256_P256(2u),
    MLS_128_DHKEMX25519_CHACHA20POLY1305_SHA256_ED25519(3u),
    MLS_256_DHKEMX448_AES256GCM_SHA512_ED448(4u),
    MLS_256_DHKEMP521_AES256GCM_SHA512_P521(5u),
    MLS_256_DHKEMX448_CHACHA20POLY1305_SHA512_ED448(6u),
    MLS_256_DHKEMP384_AES256GCM_SHA384_P384(7u);

    companion object
}
