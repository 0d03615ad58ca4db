/*
 * Forwards a poll of the native future to the RustBuffer poll function, passing along the callback
 * and continuation value.
 */
package com.dorrotra.crypto.uniffi

internal object E2eiRegisterCrlPoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation)
    }
}
