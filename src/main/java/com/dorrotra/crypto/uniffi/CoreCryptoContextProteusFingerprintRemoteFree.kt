/*
 * Frees a future whose result is a RustBuffer once its result has been taken or is no longer
 * needed.
 */
package com.dorrotra.crypto.uniffi

/**
 * Frees a rust_buffer future; it must match the poll and complete variant.
 */
internal object CoreCryptoContextProteusFingerprintRemoteFree: (Long) -> Unit {
    override fun invoke(`future`: Long) {
            UniffiLib.INSTANCE.`ffi_core_crypto_ffi_rust_future_free_rust_buffer`(`future`)
    }
}
