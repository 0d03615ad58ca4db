/*
 * Forwards a future handle, callback and continuation value to the native rust_buffer poll, which
 * calls the callback when the future can make progress.
 */
package com.dorrotra.crypto.uniffi

/**
 * Polls using the rust_buffer variant, so complete and free must use rust_buffer too.
 */
internal object CoreCryptoContextProteusLastResortPrekeyPoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(`future`: Long, `callback`: UniffiRustFutureContinuationCallback, `continuation`: Long) {
        UniffiLib.INSTANCE.`ffi_core_crypto_ffi_rust_future_poll_rust_buffer`(`future`, `callback`, `continuation`)
    }
}
