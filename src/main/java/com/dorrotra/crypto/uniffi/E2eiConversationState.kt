/*
 * Three-way verification status of a conversation, including the case where end-to-end identity is
 * not enabled.
 */
package com.dorrotra.crypto.uniffi

/**
 * Whether every member of a conversation has a valid X509 credential.
 */
enum class E2eiConversationState {
    VERIFIED,
    NOT_VERIFIED,
    NOT_ENABLED;

    companion object
}
