/*
 * Finishes a native future that returns no value; success or failure can be read only from the
 * status it fills in.
 */
package com.dorrotra.crypto.uniffi

/**
 * Completes the void future; nothing returns, so only the status argument carries the outcome.
 */
internal object CoreCryptoContextProteusReloadSessionsComplete: (Long, UniffiRustCallStatus) -> Unit {
    override fun invoke(`future`: Long, `continuation`: UniffiRustCallStatus) {
        UniffiLib.INSTANCE.`ffi_core_crypto_ffi_rust_future_complete_void`(`future`,
             `continuation`)
    }
}
