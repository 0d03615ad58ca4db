/*
 * Lists MLS error variants as subclasses. Each builds its message in an overridden getter instead
 * of passing it to the Exception constructor, which receives none.
 */
package com.dorrotra.crypto.uniffi

/**
 * The MLS errors a caller can meet, carried by CoreCryptoException.Mls.
 */
public sealed class MlsException : Exception() {
    /**
     * The message shows v1 through ByteArray's toString, which is its type and identity hash
     * rather than the bytes.
     */
    class ConversationAlreadyExists(
        val v1: ByteArray,
    ) : MlsException() {
        override val message
            get() = "v1=${ v1 }"
    }

    /**
     * Variants without data report an empty message.
     */
    class DuplicateMessage : MlsException() {
        override val message
            get() = ""
    }

    class BufferedFutureMessage : MlsException() {
        override val message
            get() = ""
    }

    /**
     * Separate subclasses let callers match the exact case with is or when instead of parsing
     * text.
     */
    class WrongEpoch : MlsException() {
        override val message
            get() = ""
    }

    class BufferedCommit : MlsException() {
        override val message
            get() = ""
    }

    class MessageEpochTooOld : MlsException() {
        override val message
            get() = ""
    }

    class SelfCommitIgnored : MlsException() {
        override val message
            get() = ""
    }

    class UnmergedPendingGroup : MlsException() {
        override val message
            get() = ""
    }

    class StaleProposal : MlsException() {
        override val message
            get() = ""
    }

    class StaleCommit : MlsException() {
        override val message
            get() = ""
    }

    class OrphanWelcome : MlsException() {
        override val message
            get() = ""
    }

    /**
     * Example: a reason of "x" gives the message "reason=x".
     */
    class MessageRejected(
        val `reason`: String,
    ) : MlsException() {
        override val message
            get() = "reason=${ `reason` }"
    }

    class Other(
        val v1: String,
    ) : MlsException() {
        override val message
            get() = "v1=${ v1 }"
    }
}
