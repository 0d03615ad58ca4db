/*
 * Releases a unit-result Rust future handle through the void free function.
 */
package com.dorrotra.crypto.uniffi

// Async support
internal object RegisterEpochObserverFree : (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_void(future)
    }
}
