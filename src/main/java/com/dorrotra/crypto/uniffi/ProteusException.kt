/*
 * Lists Proteus error variants as subclasses that build their message in a getter; the ones
 * without data report an empty string.
 */
package com.dorrotra.crypto.uniffi

/**
 * The Proteus errors a caller can meet, carried by CoreCryptoException.Proteus.
 */
public sealed class ProteusException : Exception() {
    class SessionNotFound : ProteusException() {
        override val message
            get() = ""
    }

    class DuplicateMessage : ProteusException() {
        override val message
            get() = ""
    }

    class RemoteIdentityChanged : ProteusException() {
        override val message
            get() = ""
    }

    /**
     * Example: a v1 of 7u gives the message "v1=7".
     */
    class Other(
        val v1: UShort,
    ) : ProteusException() {
        override val message
            get() = "v1=${ v1 }"
    }
}
