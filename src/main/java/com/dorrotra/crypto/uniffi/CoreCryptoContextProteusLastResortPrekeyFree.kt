/*
 * Releases a native future whose result is a RustBuffer by passing its handle to the rust_buffer
 * free function.
 */
package com.dorrotra.crypto.uniffi

/**
 * Frees the future with the rust_buffer variant, pairing with its poll and complete.
 */
internal object CoreCryptoContextProteusLastResortPrekeyFree: (Long) -> Unit {
    override fun invoke(`future`: Long) {
            UniffiLib.INSTANCE.`ffi_core_crypto_ffi_rust_future_free_rust_buffer`(`future`)
    }
}
