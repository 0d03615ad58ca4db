/*
 * Forwards a poll of the void-typed native future, passing the callback and continuation value
 * through unchanged.
 */
package com.dorrotra.crypto.uniffi

internal object E2eiRotatePoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_void(future, callback, continuation)
    }
}
