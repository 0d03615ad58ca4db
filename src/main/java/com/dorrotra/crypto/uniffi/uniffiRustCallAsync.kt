/*
 * Each poll parks the coroutine's continuation in uniffiContinuationHandleMap, and
 * uniffiRustFutureContinuationCallbackImpl later resumes it with the poll result.
 */
package com.dorrotra.crypto.uniffi

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Drives one native future: poll until it reports ready, complete it once to read the value or
 * the error, lift the value, and free the future in every case.
 */
internal suspend fun <T, F, E : Exception> uniffiRustCallAsync(
    rustFuture: Long,
    pollFunc: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit,
    completeFunc: (Long, UniffiRustCallStatus) -> F,
    freeFunc: (Long) -> Unit,
    liftFunc: (F) -> T,
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
): T {
    try {
        // A result of 1 means poll again, so each pass registers a fresh continuation until a 0
        // arrives.
        do {
            val pollResult = suspendCancellableCoroutine<Byte> { continuation ->
                pollFunc(
                    rustFuture,
                    uniffiRustFutureContinuationCallbackImpl,
                    uniffiContinuationHandleMap.insert(continuation),
                )
            }
        } while (pollResult != UNIFFI_RUST_FUTURE_POLL_READY)

        return liftFunc(
            uniffiRustCallWithError(errorHandler) { status -> completeFunc(rustFuture, status) },
        )
    } finally {
        // Runs after a value, after an error, or after a cancellation while suspended, so the
        // native future is freed on every path.
        freeFunc(rustFuture)
    }
}

internal const val UNIFFI_RUST_FUTURE_POLL_READY: Byte = 0
