/*
 * Follows the same launch, record and free path as uniffiTraitInterfaceCallAsync. Only the catch
 * differs: it picks the status code by the exception's type.
 */
package com.dorrotra.crypto.uniffi

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Like uniffiTraitInterfaceCallAsync, but an exception of the declared error type E is reported
 * as that error, lowered by lowerError, so the native side can hand it on as it is.
 */
@OptIn(DelicateCoroutinesApi::class)
internal inline fun <T, reified E : Throwable> uniffiTraitInterfaceCallAsyncWithError(
    crossinline makeCall: suspend () -> T,
    crossinline handleSuccess: (T) -> Unit,
    crossinline handleError: (UniffiRustCallStatus.ByValue) -> Unit,
    crossinline lowerError: (E) -> RustBuffer.ByValue,
): UniffiForeignFuture {
    val job = GlobalScope.launch {
        try {
            handleSuccess(makeCall())
        } catch (e: Throwable) {
            // Because E is reified, this is a runtime check that subclasses of E also pass. Any
            // other Throwable takes the else branch, including a CancellationException unless it
            // is an E.
            if (e is E) {
                // Code 1 carries the lowered error, so the native side can rebuild the declared
                // error instead of receiving a message string.
                handleError(UniffiRustCallStatus.create(UniffiRustCallStatus.UNIFFI_CALL_ERROR, lowerError(e)))
            } else {
                handleError(
                    UniffiRustCallStatus.create(
                        UniffiRustCallStatus.UNIFFI_CALL_UNEXPECTED_ERROR,
                        FfiConverterString.lower(e.toString()),
                    ),
                )
            }
        }
    }
    val handle = uniffiForeignFutureHandleMap.insert(job)
    return UniffiForeignFuture(handle, UniffiForeignFutureFreeImpl)
}
