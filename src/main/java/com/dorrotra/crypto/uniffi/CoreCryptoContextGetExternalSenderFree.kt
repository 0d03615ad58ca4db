/*
 * Stateless singleton passing a future handle to the native pointer free function.
 */
package com.dorrotra.crypto.uniffi

internal object CoreCryptoContextGetExternalSenderFree : (Long) -> Unit {
    override fun invoke(`future`: Long) = UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_pointer(`future`)
}
