/*
 * Finishes a native future whose result is a RustBuffer, forwarding handle and status unchanged
 * and returning the buffer for the caller to lift.
 */
package com.dorrotra.crypto.uniffi

/**
 * Returns the RustBuffer result of the completed future; status receives the call's outcome.
 */
internal object CoreCryptoContextProteusNewPrekeyAutoComplete: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(`future`: Long, `continuation`: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.`ffi_core_crypto_ffi_rust_future_complete_rust_buffer`(`future`,
             `continuation`)
    }
}
