/*
 * Polls the native future through the RustBuffer poll function, handing over the callback and
 * continuation value for notification.
 */
package com.dorrotra.crypto.uniffi

internal object E2eiRegisterIntermediateCaPoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation)
    }
}
