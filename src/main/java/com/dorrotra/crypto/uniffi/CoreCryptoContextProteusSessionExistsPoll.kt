/*
 * Forwards a future handle, callback and continuation value to the native poll for a future whose
 * result is one signed byte.
 */
package com.dorrotra.crypto.uniffi

/**
 * Polls with the i8 variant, unlike the void and rust_buffer objects elsewhere here.
 */
internal object CoreCryptoContextProteusSessionExistsPoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(`future`: Long, `callback`: UniffiRustFutureContinuationCallback, `continuation`: Long) {
        UniffiLib.INSTANCE.`ffi_core_crypto_ffi_rust_future_poll_i8`(`future`, `callback`, `continuation`)
    }
}
