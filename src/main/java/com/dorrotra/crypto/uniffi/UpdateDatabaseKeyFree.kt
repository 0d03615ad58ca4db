/*
 * Exposes the void-result free call as a one-argument function over the future handle.
 */
package com.dorrotra.crypto.uniffi

internal object UpdateDatabaseKeyFree : Function1<Long, Unit> {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_void(
            future,
        )
    }
}
