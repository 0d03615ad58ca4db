/*
 * Pairs the raw order bytes with the authorization URLs; equality compares the bytes by reference.
 */
package com.dorrotra.crypto.uniffi

/**
 * An ACME order: the raw order and the URLs of its authorizations.
 */
data class NewAcmeOrder(
    var `delegate`: ByteArray,
    var `authorizations`: List<String>,
) {
    companion object
}
