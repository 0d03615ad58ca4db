/*
 * Releases a native future that returns no value, by passing its handle to the void free function.
 */
package com.dorrotra.crypto.uniffi

/**
 * Frees the future using the void variant, matching its poll and complete calls.
 */
internal object CoreCryptoContextProteusInitFree: (Long) -> Unit {
    override fun invoke(`future`: Long) {
            UniffiLib.INSTANCE.`ffi_core_crypto_ffi_rust_future_free_void`(`future`)
    }
}
