/*
 * Frees a unit-result Rust future handle with the void free function.
 */
package com.dorrotra.crypto.uniffi

// Async support
internal object ProvideTransportFree : (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_void(future)
    }
}
