/*
 * Releases the native future handle through the void variant of the free function.
 */
package com.dorrotra.crypto.uniffi

internal object E2eiRegisterAcmeCaFree: (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_void(future)
    }
}
