package com.dorrotra.crypto.uniffi

/**
 * How a new conversation is made. A null ciphersuite takes the default.
 */
data class ConversationConfiguration(
    var `ciphersuite`: Ciphersuite?,
    var `externalSenders`: List<ExternalSenderKey>,
    var `custom`: CustomConfiguration,
) {
    companion object
}
