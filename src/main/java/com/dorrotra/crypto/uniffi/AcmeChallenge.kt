/*
 * Mutable data class; equality compares the delegate array by reference, not by its bytes.
 */
package com.dorrotra.crypto.uniffi

/**
 * A challenge of an ACME authorization: the raw challenge, its URL and its target.
 */
data class AcmeChallenge(
    var `delegate`: ByteArray,
    var `url`: String,
    var `target`: String,
) {
    companion object
}
