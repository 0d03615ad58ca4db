/*
 * Four directory URLs held as plain strings, none of which is checked or parsed here.
 */
package com.dorrotra.crypto.uniffi

/**
 * The URLs of an ACME server's directory.
 */
data class AcmeDirectory(
    var `newNonce`: String,
    var `newAccount`: String,
    var `newOrder`: String,
    var `revokeCert`: String,
) {
    companion object
}
