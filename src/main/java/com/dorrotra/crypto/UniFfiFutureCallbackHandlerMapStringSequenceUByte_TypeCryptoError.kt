/*
 * Bridges a foreign callback to a coroutine waiting for a map from strings to byte lists. The
 * coroutine resumes with the lifted buffer, or with the exception raised along the way.
 */
package com.dorrotra.crypto

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.UByte

internal class UniFfiFutureCallbackHandlerMapStringSequenceUByte_TypeCryptoError(val `continuation`: Continuation<Map<String, List<UByte>>>) : UniFfiFutureCallbackRustBuffer {
    override fun invoke(
        `_callbackData`: USize,
        `returnValue`: RustBuffer.ByValue?,
        `callStatus`: RustCallStatus.ByValue,
    ) {
        try {
            // This check comes before lifting, so when it throws, the buffer is not read and the
            // error handler's exception reaches the coroutine.
            checkCallStatus(CryptoException.ErrorHandler, `callStatus`)
            `continuation`.resume(FfiConverterMapStringSequenceUByte.lift(`returnValue`!!))
        } catch (e: Throwable) {
            `continuation`.resumeWithException(e)
        }
    }
}
