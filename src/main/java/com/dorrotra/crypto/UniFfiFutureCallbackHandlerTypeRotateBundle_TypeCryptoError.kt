/*
 * Bridges a native completion callback to a suspended Kotlin caller awaiting a RotateBundle:
 * invoke checks the call status, lifts the returned buffer and resumes the continuation, or
 * resumes it with whatever was thrown.
 */
package com.dorrotra.crypto

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class UniFfiFutureCallbackHandlerTypeRotateBundle_TypeCryptoError(continuation: Continuation<in RotateBundle>) :
    com.dorrotra.crypto.UniFfiFutureCallbackRustBuffer {
    @Suppress("Unchecked_cast")
    val continuation = continuation as Continuation<RotateBundle>

    override fun invoke(
        `_callbackData`: com.dorrotra.crypto.USize,
        `returnValue`: RustBuffer.ByValue?,
        `callStatus`: RustCallStatus.ByValue
        ,
    ) {
        try {
            checkCallStatus(CryptoException.ErrorHandler, `callStatus`)
            // Lifting runs only after the status check passes, so an error status never reaches
            // the converter.
            continuation.resume(FfiConverterTypeRotateBundle.lift(`returnValue`!!))
        } catch (e: Throwable) {
            continuation.resumeWithException(e)
        }
    }
}
