/*
 * Pairs a client id with its secret bytes; equality compares the ByteArray by reference, not by
 * content.
 */
package com.dorrotra.crypto.uniffi

/**
 * What a history client is made from: its client id and its secret data.
 */
data class HistorySecret(
    var `clientId`: ClientId,
    var `data`: ByteArray,
) {
    companion object
}
