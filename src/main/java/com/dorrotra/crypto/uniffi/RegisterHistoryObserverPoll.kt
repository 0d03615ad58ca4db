/*
 * Polls a unit-result Rust future via the void poll, giving native code a callback and
 * continuation handle to signal progress.
 */
package com.dorrotra.crypto.uniffi

// Async support
internal object RegisterHistoryObserverPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_void(future, callback, continuation)
    }
}
