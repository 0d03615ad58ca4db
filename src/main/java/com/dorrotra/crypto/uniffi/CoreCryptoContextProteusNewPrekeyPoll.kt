/*
 * Forwards a future handle, waker callback and continuation value to the native rust_buffer poll,
 * which calls the callback later.
 */
package com.dorrotra.crypto.uniffi

/**
 * Polls the future via the rust_buffer variant; the callback receives the continuation value.
 */
internal object CoreCryptoContextProteusNewPrekeyPoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(`future`: Long, `callback`: UniffiRustFutureContinuationCallback, `continuation`: Long) {
        UniffiLib.INSTANCE.`ffi_core_crypto_ffi_rust_future_poll_rust_buffer`(`future`, `callback`, `continuation`)
    }
}
