/*
 * Polls an i8-result Rust future, passing the native side a callback and continuation handle for
 * signalling readiness.
 */
package com.dorrotra.crypto.uniffi

// Async support
internal object ProteusSessionExistsPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_i8(future, callback, continuation)
    }
}
