/*
 * A result with mutable fields; the nullable fields may be absent, and equality compares message
 * by array reference.
 */
package com.dorrotra.crypto.uniffi

/**
 * A message that arrived before it could be read and was decrypted later, with the commit that
 * made it readable.
 */
data class BufferedDecryptedMessage(
    var `message`: ByteArray?,
    var `isActive`: Boolean,
    var `commitDelay`: ULong?,
    var `senderClientId`: ClientId?,
    var `hasEpochChanged`: Boolean,
    var `identity`: WireIdentity,
    var `crlNewDistributionPoints`: List<String>?,
) {
    companion object
}
