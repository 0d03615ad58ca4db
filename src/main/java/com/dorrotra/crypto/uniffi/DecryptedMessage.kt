/*
 * Bundles what one decryption yields: plaintext, sender, identity, epoch change, a commit delay,
 * buffered decrypted messages and new revocation-list distribution points.
 */
package com.dorrotra.crypto.uniffi

/**
 * The result of decrypting one MLS message. message is null for a commit or a proposal.
 */
data class DecryptedMessage(
    var `message`: ByteArray?,
    var `isActive`: Boolean,
    var `commitDelay`: ULong?,
    var `senderClientId`: ClientId?,
    var `hasEpochChanged`: Boolean,
    var `identity`: WireIdentity,
    var `bufferedMessages`: List<BufferedDecryptedMessage>?,
    var `crlNewDistributionPoints`: List<String>?,
) {
    companion object
}
