/*
 * Stateless singleton forwarding a future handle, continuation callback and continuation value
 * unchanged to the native rust-buffer poll function, and returning nothing itself.
 */
package com.dorrotra.crypto.uniffi

internal object CoreCryptoContextProcessWelcomeMessagePoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(
        `future`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `continuation`: Long,
    ) = UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(`future`, `callback`, `continuation`)
}
