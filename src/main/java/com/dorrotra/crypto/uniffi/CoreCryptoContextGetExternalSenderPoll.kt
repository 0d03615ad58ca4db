/*
 * Stateless singleton forwarding a future handle, continuation callback and continuation value
 * unchanged to the native pointer poll function, returning nothing.
 */
package com.dorrotra.crypto.uniffi

internal object CoreCryptoContextGetExternalSenderPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(
        `future`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `continuation`: Long,
    ) = UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_pointer(`future`, `callback`, `continuation`)
}
