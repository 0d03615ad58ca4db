/*
 * Completes a coroutine whose native call yields no value: invoke checks the status with the
 * CryptoException handler and resumes with Unit, or resumes with the thrown exception.
 */
package com.dorrotra.crypto

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class UniFfiFutureCallbackHandlerVoid_TypeCryptoError(continuation: Continuation<in Unit>) :
    com.dorrotra.crypto.UniFfiFutureCallbackByte {
    @Suppress("Unchecked_cast")
    val continuation = continuation as Continuation<Unit>

    override fun invoke(
        `_callbackData`: com.dorrotra.crypto.USize,
        `returnValue`: Byte?,
        `callStatus`: RustCallStatus.ByValue
        ,
    ) {
        try {
            checkCallStatus(CryptoException.ErrorHandler, `callStatus`)
            // The Byte return value is ignored, because success carries no payload.
            continuation.resume(Unit)
        } catch (e: Throwable) {
            continuation.resumeWithException(e)
        }
    }
}
