/*
 * Releases a native future with a RustBuffer result by passing its handle to the rust_buffer free
 * function.
 */
package com.dorrotra.crypto.uniffi

/**
 * Releases the future through the rust_buffer free, pairing with its poll and complete.
 */
internal object CoreCryptoContextProteusNewPrekeyAutoFree: (Long) -> Unit {
    override fun invoke(`future`: Long) {
            UniffiLib.INSTANCE.`ffi_core_crypto_ffi_rust_future_free_rust_buffer`(`future`)
    }
}
