/*
 * Resumes a coroutine awaiting a ULong once native code calls invoke with its result, passing the
 * raw Long through FfiConverterULong and routing status errors or lift failures to
 * resumeWithException.
 */
package com.dorrotra.crypto

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class UniFfiFutureCallbackHandlerULong_TypeCryptoError(continuation: Continuation<in ULong>) :
    com.dorrotra.crypto.UniFfiFutureCallbackLong {
    @Suppress("Unchecked_cast")
    val continuation = continuation as Continuation<ULong>

    override fun invoke(
        `_callbackData`: com.dorrotra.crypto.USize,
        `returnValue`: Long?,
        `callStatus`: RustCallStatus.ByValue
        ,
    ) {
        try {
            checkCallStatus(CryptoException.ErrorHandler, `callStatus`)
            continuation.resume(FfiConverterULong.lift(`returnValue`!!))
        } catch (e: Throwable) {
            // Catching Throwable keeps any failure in the check, assertion or lift from escaping
            // invoke.
            continuation.resumeWithException(e)
        }
    }
}
