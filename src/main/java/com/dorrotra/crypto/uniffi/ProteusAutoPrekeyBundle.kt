/*
 * Pairs a prekey bundle's bytes with its 16-bit id, so ids range from 0 to 65535.
 */
package com.dorrotra.crypto.uniffi

/**
 * A prekey bundle with the id that was chosen for it.
 */
data class ProteusAutoPrekeyBundle(
    var `id`: UShort,
    var `pkb`: ByteArray,
) {
    companion object
}
