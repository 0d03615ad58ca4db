/*
 * Resumes a coroutine awaiting a String decoded from a foreign buffer. It fails the coroutine
 * instead with any exception from the status check, the null assertion or decoding.
 */
package com.dorrotra.crypto

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class UniFfiFutureCallbackHandlerString_TypeCryptoError(val `continuation`: Continuation<String>) : UniFfiFutureCallbackRustBuffer {
    override fun invoke(
        `_callbackData`: USize,
        `returnValue`: RustBuffer.ByValue?,
        `callStatus`: RustCallStatus.ByValue,
    ) {
        // The status is checked first, so a failed call is reported as its error rather than
        // decoded.
        try {
            checkCallStatus(CryptoException.ErrorHandler, `callStatus`)
            `continuation`.resume(FfiConverterString.lift(`returnValue`!!))
        } catch (e: Throwable) {
            `continuation`.resumeWithException(e)
        }
    }
}
