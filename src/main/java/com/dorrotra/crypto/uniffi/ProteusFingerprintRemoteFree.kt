/*
 * Frees a native Rust future handle through the rust_buffer free function.
 */
package com.dorrotra.crypto.uniffi

// Async support
internal object ProteusFingerprintRemoteFree : (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future)
    }
}
