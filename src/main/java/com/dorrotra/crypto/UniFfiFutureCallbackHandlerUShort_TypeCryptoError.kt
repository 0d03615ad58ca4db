/*
 * Does the same for UShort: invoke checks the status with the CryptoException handler, lifts the
 * raw Short and resumes the waiting coroutine, or resumes it with whatever was thrown.
 */
package com.dorrotra.crypto

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class UniFfiFutureCallbackHandlerUShort_TypeCryptoError(continuation: Continuation<in UShort>) :
    com.dorrotra.crypto.UniFfiFutureCallbackShort {
    @Suppress("Unchecked_cast")
    val continuation = continuation as Continuation<UShort>

    /**
     * The callback data argument is not read; only the status and the return value decide the
     * outcome.
     */
    override fun invoke(
        `_callbackData`: com.dorrotra.crypto.USize,
        `returnValue`: Short?,
        `callStatus`: RustCallStatus.ByValue
        ,
    ) {
        try {
            checkCallStatus(CryptoException.ErrorHandler, `callStatus`)
            continuation.resume(FfiConverterUShort.lift(`returnValue`!!))
        } catch (e: Throwable) {
            continuation.resumeWithException(e)
        }
    }
}
