/*
 * Finishes a native future that returns no value; its result is only whether the status reports
 * success or an error.
 */
package com.dorrotra.crypto.uniffi

/**
 * Completes a void future; no value returns, only the status argument is filled.
 */
internal object CoreCryptoContextProteusInitComplete: (Long, UniffiRustCallStatus) -> Unit {
    override fun invoke(`future`: Long, `continuation`: UniffiRustCallStatus) {
        UniffiLib.INSTANCE.`ffi_core_crypto_ffi_rust_future_complete_void`(`future`,
             `continuation`)
    }
}
