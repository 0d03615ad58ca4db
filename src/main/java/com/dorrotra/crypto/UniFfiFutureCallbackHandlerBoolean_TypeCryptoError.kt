/*
 * Resumes a coroutine waiting for a Boolean when the foreign side calls back. The call status is
 * checked with the crypto error handler before the byte result is lifted.
 */
package com.dorrotra.crypto

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class UniFfiFutureCallbackHandlerBoolean_TypeCryptoError(val `continuation`: Continuation<Boolean>) : UniFfiFutureCallbackByte {
    override fun invoke(
        `_callbackData`: USize,
        `returnValue`: Byte?,
        `callStatus`: RustCallStatus.ByValue,
    ) {
        try {
            checkCallStatus(CryptoException.ErrorHandler, `callStatus`)
            `continuation`.resume(FfiConverterBoolean.lift(`returnValue`!!))
        } catch (e: Throwable) {
            // An error from the status check, a null result hitting !! or lifting is handed to the
            // coroutine instead of leaving invoke.
            `continuation`.resumeWithException(e)
        }
    }
}
