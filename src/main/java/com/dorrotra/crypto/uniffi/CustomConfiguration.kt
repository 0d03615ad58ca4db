/*
 * Carries two optional conversation settings: a key rotation span and a wire policy.
 */
package com.dorrotra.crypto.uniffi

/**
 * Settings of a conversation that a client may choose.
 */
data class CustomConfiguration(
    var `keyRotationSpan`: UInt?,
    var `wirePolicy`: WirePolicy?,
) {
    companion object
}
