/*
 * Finishes a native future whose result is a RustBuffer, forwarding handle and status unchanged
 * and returning the buffer for the caller to lift.
 */
package com.dorrotra.crypto.uniffi

/**
 * Completes the future with a RustBuffer result; the status argument receives the outcome.
 */
internal object CoreCryptoContextProteusNewPrekeyComplete: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(`future`: Long, `continuation`: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.`ffi_core_crypto_ffi_rust_future_complete_rust_buffer`(`future`,
             `continuation`)
    }
}
