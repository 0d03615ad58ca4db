/*
 * Launches the call in GlobalScope and records its Job in uniffiForeignFutureHandleMap. It returns
 * a future whose free function, UniffiForeignFutureFreeImpl, removes that Job and cancels it if it
 * has not finished.
 */
package com.dorrotra.crypto.uniffi

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Starts a call into a Kotlin implementation for the native library and returns at once with the
 * foreign future; the outcome goes to handleSuccess or handleError when the call ends. Anything
 * thrown, an Error too, is reported as an unexpected failure carrying its text, so the native
 * side is never left waiting.
 */
@OptIn(DelicateCoroutinesApi::class)
internal inline fun <T> uniffiTraitInterfaceCallAsync(
    crossinline makeCall: suspend () -> T,
    crossinline handleSuccess: (T) -> Unit,
    crossinline handleError: (UniffiRustCallStatus.ByValue) -> Unit,
): UniffiForeignFuture {
    // The job is tied to no calling scope; it is cancelled through UniffiForeignFutureFreeImpl.
    val job = GlobalScope.launch {
        try {
            handleSuccess(makeCall())
        } catch (e: Throwable) {
            // A CancellationException from a free before completion is also caught here and
            // reported as an unexpected failure.
            handleError(
                UniffiRustCallStatus.create(
                    UniffiRustCallStatus.UNIFFI_CALL_UNEXPECTED_ERROR,
                    FfiConverterString.lower(e.toString()),
                ),
            )
        }
    }
    val handle = uniffiForeignFutureHandleMap.insert(job)
    return UniffiForeignFuture(handle, UniffiForeignFutureFreeImpl)
}
