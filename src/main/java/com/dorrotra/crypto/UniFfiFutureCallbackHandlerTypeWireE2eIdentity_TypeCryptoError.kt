/*
 * Completes a suspended Kotlin call awaiting a WireE2eIdentity when native code reports back: the
 * status is checked, the returned pointer is lifted into the object, and failures resume the
 * caller with the exception instead.
 */
package com.dorrotra.crypto

import com.sun.jna.Pointer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class UniFfiFutureCallbackHandlerTypeWireE2eIdentity_TypeCryptoError(continuation: Continuation<in WireE2eIdentity>) :
    com.dorrotra.crypto.UniFfiFutureCallbackPointer {
    @Suppress("Unchecked_cast")
    val continuation = continuation as Continuation<WireE2eIdentity>

    override fun invoke(
        `_callbackData`: com.dorrotra.crypto.USize,
        `returnValue`: Pointer?,
        `callStatus`: RustCallStatus.ByValue
        ,
    ) {
        try {
            checkCallStatus(CryptoException.ErrorHandler, `callStatus`)
            // A null pointer fails the !! assertion, and the catch below resumes the caller with
            // that exception.
            continuation.resume(FfiConverterTypeWireE2eIdentity.lift(`returnValue`!!))
        } catch (e: Throwable) {
            continuation.resumeWithException(e)
        }
    }
}
