/*
 * Releases a native future that returns no value by handing its handle to the void free function.
 */
package com.dorrotra.crypto.uniffi

/**
 * Releases the void future; the variant must agree with its poll and complete.
 */
internal object CoreCryptoContextProteusSessionDeleteFree: (Long) -> Unit {
    override fun invoke(`future`: Long) {
            UniffiLib.INSTANCE.`ffi_core_crypto_ffi_rust_future_free_void`(`future`)
    }
}
