/*
 * Turns a foreign callback that carries a buffer into the result of a coroutine waiting for a list
 * of byte lists.
 */
package com.dorrotra.crypto

import kotlin.UByte
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class UniFfiFutureCallbackHandlerSequenceSequenceUByte_TypeCryptoError(val `continuation`: Continuation<List<List<UByte>>>) : UniFfiFutureCallbackRustBuffer {
    override fun invoke(
        `_callbackData`: USize,
        `returnValue`: RustBuffer.ByValue?,
        `callStatus`: RustCallStatus.ByValue,
    ) {
        try {
            // The status is checked with the crypto error handler before the buffer is lifted.
            // When the check throws, the buffer is never decoded.
            checkCallStatus(CryptoException.ErrorHandler, `callStatus`)
            `continuation`.resume(FfiConverterSequenceSequenceUByte.lift(`returnValue`!!))
        } catch (e: Throwable) {
            `continuation`.resumeWithException(e)
        }
    }
}
