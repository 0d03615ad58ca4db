/*
 * Works like the void CryptoException handler but checks the status with
 * E2eIdentityException.ErrorHandler, so native errors reach the awaiting coroutine through that
 * handler.
 */
package com.dorrotra.crypto

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class UniFfiFutureCallbackHandlerVoid_TypeE2eIdentityError(continuation: Continuation<in Unit>) :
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
            // Only the status matters here: returnValue is never read, and success resumes with
            // Unit.
            checkCallStatus(E2eIdentityException.ErrorHandler, `callStatus`)
            continuation.resume(Unit)
        } catch (e: Throwable) {
            continuation.resumeWithException(e)
        }
    }
}
