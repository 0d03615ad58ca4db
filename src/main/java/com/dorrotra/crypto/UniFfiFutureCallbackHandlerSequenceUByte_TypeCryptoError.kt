/*
 * Resumes a coroutine awaiting a byte list from a foreign callback, checking the call status with
 * the crypto error handler before lifting the buffer.
 */
package com.dorrotra.crypto

import kotlin.UByte
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class UniFfiFutureCallbackHandlerSequenceUByte_TypeCryptoError(val `continuation`: Continuation<List<UByte>>) : UniFfiFutureCallbackRustBuffer {
    override fun invoke(
        `_callbackData`: USize,
        `returnValue`: RustBuffer.ByValue?,
        `callStatus`: RustCallStatus.ByValue,
    ) {
        try {
            checkCallStatus(CryptoException.ErrorHandler, `callStatus`)
            `continuation`.resume(FfiConverterSequenceUByte.lift(`returnValue`!!))
        } catch (e: Throwable) {
            // Catching Throwable means even a NullPointerException from a missing buffer is handed
            // to the coroutine instead of escaping invoke.
            `continuation`.resumeWithException(e)
        }
    }
}
