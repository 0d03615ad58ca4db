/*
 * Delivers a String result from a foreign callback to a waiting coroutine, using the
 * E2eIdentityException error handler to check the call status.
 */
package com.dorrotra.crypto

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class UniFfiFutureCallbackHandlerString_TypeE2eIdentityError(val `continuation`: Continuation<String>) : UniFfiFutureCallbackRustBuffer {
    override fun invoke(
        `_callbackData`: USize,
        `returnValue`: RustBuffer.ByValue?,
        `callStatus`: RustCallStatus.ByValue,
    ) {
        try {
            checkCallStatus(E2eIdentityException.ErrorHandler, `callStatus`)
            `continuation`.resume(FfiConverterString.lift(`returnValue`!!))
        } catch (e: Throwable) {
            // Resuming with the exception makes the awaiting caller see it thrown at its
            // suspension point.
            `continuation`.resumeWithException(e)
        }
    }
}
