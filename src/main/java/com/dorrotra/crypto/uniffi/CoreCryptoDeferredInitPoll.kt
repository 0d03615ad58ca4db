/*
 * Forwards a pointer-result poll request, with its callback and continuation value, straight to
 * the native library and returns nothing.
 */
package com.dorrotra.crypto.uniffi

internal object CoreCryptoDeferredInitPoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_pointer(
            future,
            callback,
            continuation,
        )
    }
}
