/*
 * Frees the native future handle with the pointer variant, matching its pointer-returning
 * completion.
 */
package com.dorrotra.crypto.uniffi

internal object ExportSecretKeyFree: (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_pointer(future)
    }
}
