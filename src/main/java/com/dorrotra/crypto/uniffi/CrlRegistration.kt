/*
 * Mutable result; expiration is null when no expiry is given, and dirty is a plain flag.
 */
package com.dorrotra.crypto.uniffi

/**
 * The outcome of registering a CRL: whether it changed the known revocations, and when it expires.
 */
data class CrlRegistration(
    var `dirty`: Boolean,
    var `expiration`: ULong?,
) {
    companion object
}
