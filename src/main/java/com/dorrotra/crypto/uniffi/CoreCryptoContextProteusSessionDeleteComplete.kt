/*
 * Finishes a native future that returns no value; the status filled in during the call tells
 * success from error.
 */
package com.dorrotra.crypto.uniffi

/**
 * Completes a void future; the status argument is the only result it produces.
 */
internal object CoreCryptoContextProteusSessionDeleteComplete: (Long, UniffiRustCallStatus) -> Unit {
    override fun invoke(`future`: Long, `continuation`: UniffiRustCallStatus) {
        UniffiLib.INSTANCE.`ffi_core_crypto_ffi_rust_future_complete_void`(`future`,
             `continuation`)
    }
}
