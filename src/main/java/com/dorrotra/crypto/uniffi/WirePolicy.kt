/*
 * Two constants. The empty companion object lets extensions be declared on WirePolicy.
 */
package com.dorrotra.crypto.uniffi

/**
 * Whether a conversation's handshake messages are sent in plaintext or encrypted.
 */
enum class WirePolicy {
    PLAINTEXT,
    CIPHERTEXT;

    companion object
}
