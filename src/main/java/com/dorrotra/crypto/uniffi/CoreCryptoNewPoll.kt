/*
 * Forwards a pointer-result poll request with its callback and continuation value to the native
 * library; nothing is returned.
 */
package com.dorrotra.crypto.uniffi

internal object CoreCryptoNewPoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_pointer(
            future,
            callback,
            continuation,
        )
    }
}
