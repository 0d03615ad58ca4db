/*
 * Frees the native future handle with the RustBuffer variant, the same variant its completion
 * uses.
 */
package com.dorrotra.crypto.uniffi

internal object E2eiRegisterIntermediateCaFree: (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future)
    }
}
