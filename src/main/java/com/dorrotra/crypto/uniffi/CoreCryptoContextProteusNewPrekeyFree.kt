/*
 * Releases a native future with a RustBuffer result by passing its handle to the native free
 * function.
 */
package com.dorrotra.crypto.uniffi

/**
 * Frees the rust_buffer future; its variant must match the one used to poll.
 */
internal object CoreCryptoContextProteusNewPrekeyFree: (Long) -> Unit {
    override fun invoke(`future`: Long) {
            UniffiLib.INSTANCE.`ffi_core_crypto_ffi_rust_future_free_rust_buffer`(`future`)
    }
}
