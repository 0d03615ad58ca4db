/*
 * Frees the native future handle with the void variant, matching its void completion.
 */
package com.dorrotra.crypto.uniffi

internal object EnableHistorySharingFree: (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_void(future)
    }
}
