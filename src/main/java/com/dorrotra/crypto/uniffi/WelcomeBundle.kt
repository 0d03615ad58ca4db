/*
 * A plain data holder. crlNewDistributionPoints is nullable, so null and an empty list are
 * different values.
 */
package com.dorrotra.crypto.uniffi

/**
 * The conversation a client joined, and the CRL distribution points new to it.
 */
data class WelcomeBundle(
    var `id`: ConversationId,
    var `crlNewDistributionPoints`: List<String>?,
) {
    companion object
}
