/*
 * Polls a unit-result Rust future with the void poll, forwarding the callback and continuation
 * handle for readiness signals.
 */
package com.dorrotra.crypto.uniffi

// Async support
internal object TransactionPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_void(future, callback, continuation)
    }
}
