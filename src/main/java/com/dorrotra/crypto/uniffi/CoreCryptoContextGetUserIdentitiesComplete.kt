/*
 * Stateless singleton that forwards a future handle and call status to the native rust-buffer
 * complete function, returning its RustBuffer.ByValue.
 */
package com.dorrotra.crypto.uniffi

internal object CoreCryptoContextGetUserIdentitiesComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(
        `future`: Long,
        `continuation`: UniffiRustCallStatus,
    ) = UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(`future`, `continuation`,)
}
