/*
 * Returns the same byte-list result as the crypto variant, but a failed call status is interpreted
 * by the E2eIdentityException error handler.
 */
package com.dorrotra.crypto

import kotlin.UByte
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class UniFfiFutureCallbackHandlerSequenceUByte_TypeE2eIdentityError(val `continuation`: Continuation<List<UByte>>) : UniFfiFutureCallbackRustBuffer {
    override fun invoke(
        `_callbackData`: USize,
        `returnValue`: RustBuffer.ByValue?,
        `callStatus`: RustCallStatus.ByValue,
    ) {
        try {
            // Changing this handler changes which exception type the awaiting coroutine sees when
            // a call fails.
            checkCallStatus(E2eIdentityException.ErrorHandler, `callStatus`)
            `continuation`.resume(FfiConverterSequenceUByte.lift(`returnValue`!!))
        } catch (e: Throwable) {
            `continuation`.resumeWithException(e)
        }
    }
}
