/*
 * Frees a unit-result Rust future handle via the void free.
 */
package com.dorrotra.crypto.uniffi

// Async support
internal object ReseedRngFree : (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_void(future)
    }
}
