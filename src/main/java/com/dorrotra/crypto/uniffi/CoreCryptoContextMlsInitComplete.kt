/*
 * Stateless singleton that forwards a future handle and call status to the native void complete
 * function, yielding no value.
 */
package com.dorrotra.crypto.uniffi

internal object CoreCryptoContextMlsInitComplete : (Long, UniffiRustCallStatus) -> Unit {
    override fun invoke(
        `future`: Long,
        `continuation`: UniffiRustCallStatus,
    ) = UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_void(`future`, `continuation`,)
}
