/*
 * Asks the native side to advance a future that returns no value, using the void poll and calling
 * the callback when progress is possible.
 */
package com.dorrotra.crypto.uniffi

/**
 * Polls the future via the void variant, forwarding callback and continuation value unchanged.
 */
internal object CoreCryptoContextProteusSessionDeletePoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(`future`: Long, `callback`: UniffiRustFutureContinuationCallback, `continuation`: Long) {
        UniffiLib.INSTANCE.`ffi_core_crypto_ffi_rust_future_poll_void`(`future`, `callback`, `continuation`)
    }
}
