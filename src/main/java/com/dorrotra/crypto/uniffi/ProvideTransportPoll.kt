/*
 * Polls a unit-result Rust future through the void poll, passing a callback and continuation
 * handle for signalling readiness.
 */
package com.dorrotra.crypto.uniffi

// Async support
internal object ProvideTransportPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_void(future, callback, continuation)
    }
}
