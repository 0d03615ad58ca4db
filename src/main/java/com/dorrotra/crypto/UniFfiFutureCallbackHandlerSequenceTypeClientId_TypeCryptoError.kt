/*
 * Completes a coroutine waiting for a list of client identifiers. The continuation type shows that
 * each identifier arrives as a list of unsigned bytes.
 */
package com.dorrotra.crypto

import kotlin.UByte
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class UniFfiFutureCallbackHandlerSequenceTypeClientId_TypeCryptoError(val `continuation`: Continuation<List<List<UByte>>>) : UniFfiFutureCallbackRustBuffer {
    override fun invoke(
        `_callbackData`: USize,
        `returnValue`: RustBuffer.ByValue?,
        `callStatus`: RustCallStatus.ByValue,
    ) {
        try {
            checkCallStatus(CryptoException.ErrorHandler, `callStatus`)
            // This uses the client-id sequence converter rather than the plain nested byte
            // converter, although both yield List<List<UByte>>.
            `continuation`.resume(FfiConverterSequenceTypeClientId.lift(`returnValue`!!))
        } catch (e: Throwable) {
            `continuation`.resumeWithException(e)
        }
    }
}
