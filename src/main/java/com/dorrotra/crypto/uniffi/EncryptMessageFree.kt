/*
 * Releases the native future handle through the RustBuffer free variant, matching its completion.
 */
package com.dorrotra.crypto.uniffi

internal object EncryptMessageFree: (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future)
    }
}
