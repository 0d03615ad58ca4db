/*
 * Resumes a coroutine expecting an optional commit bundle, read from a buffer that a foreign
 * callback returns. Failures are delivered as exceptions.
 */
package com.dorrotra.crypto

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class UniFfiFutureCallbackHandlerOptionalTypeCommitBundle_TypeCryptoError(val `continuation`: Continuation<CommitBundle?>) : UniFfiFutureCallbackRustBuffer {
    override fun invoke(
        `_callbackData`: USize,
        `returnValue`: RustBuffer.ByValue?,
        `callStatus`: RustCallStatus.ByValue,
    ) {
        // The status check runs inside the try, so its exception reaches the awaiting coroutine
        // rather than the code that called invoke.
        try {
            checkCallStatus(CryptoException.ErrorHandler, `callStatus`)
            `continuation`.resume(FfiConverterOptionalTypeCommitBundle.lift(`returnValue`!!))
        } catch (e: Throwable) {
            `continuation`.resumeWithException(e)
        }
    }
}
