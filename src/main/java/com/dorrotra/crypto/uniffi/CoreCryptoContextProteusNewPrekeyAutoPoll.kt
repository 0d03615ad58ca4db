/*
 * Asks the native side to advance a future whose result is a RustBuffer; the callback is called
 * with the given continuation value.
 */
package com.dorrotra.crypto.uniffi

/**
 * Polls with the rust_buffer variant; callback and continuation are forwarded to it unchanged.
 */
internal object CoreCryptoContextProteusNewPrekeyAutoPoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(`future`: Long, `callback`: UniffiRustFutureContinuationCallback, `continuation`: Long) {
        UniffiLib.INSTANCE.`ffi_core_crypto_ffi_rust_future_poll_rust_buffer`(`future`, `callback`, `continuation`)
    }
}
