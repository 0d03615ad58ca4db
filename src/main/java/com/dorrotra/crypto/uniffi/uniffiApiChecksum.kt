/*
 * uniffiCheckApiChecksums compares this value with each native checksum function's result.
 */
package com.dorrotra.crypto.uniffi

/**
 * The checksum both sides compute for one exported item, from its name as the checksum symbol
 * spells it after "_checksum_" (for example "func_version"): the 32-bit FNV-1a hash of its bytes,
 * folded to 16 bits by xor of its halves.
 */
internal fun uniffiApiChecksum(name: String): Short {
    var hash = 0x811c9dc5.toInt()
    for (byte in name.toByteArray(Charsets.US_ASCII)) {
        hash = (hash xor (byte.toInt() and 0xff)) * 0x01000193
    }
    // ushr 16 yields the high half without sign bits, and its xor with the low half fits in 16
    // bits. toShort then makes any result above 0x7fff negative.
    return ((hash ushr 16) xor (hash and 0xffff)).toShort()
}
