/*
 * Wraps the pointer-result free call so it can be passed as a one-argument function.
 */
package com.dorrotra.crypto.uniffi

internal object CoreCryptoDeferredInitFree : Function1<Long, Unit> {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_pointer(
            future,
        )
    }
}
