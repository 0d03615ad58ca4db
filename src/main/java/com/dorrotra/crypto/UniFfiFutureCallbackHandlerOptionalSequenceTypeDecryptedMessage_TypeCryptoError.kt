/*
 * Finishes a suspended call whose result is an optional list of decrypted messages, delivered in a
 * buffer from the foreign side.
 */
package com.dorrotra.crypto

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class UniFfiFutureCallbackHandlerOptionalSequenceTypeDecryptedMessage_TypeCryptoError(val `continuation`: Continuation<List<DecryptedMessage>?>) : UniFfiFutureCallbackRustBuffer {
    override fun invoke(
        `_callbackData`: USize,
        `returnValue`: RustBuffer.ByValue?,
        `callStatus`: RustCallStatus.ByValue,
    ) {
        try {
            checkCallStatus(CryptoException.ErrorHandler, `callStatus`)
            // A null Kotlin result comes from the optional converter reading the buffer's
            // contents. A null buffer reference instead fails at !! and goes to the catch.
            `continuation`.resume(FfiConverterOptionalSequenceTypeDecryptedMessage.lift(`returnValue`!!))
        } catch (e: Throwable) {
            `continuation`.resumeWithException(e)
        }
    }
}
