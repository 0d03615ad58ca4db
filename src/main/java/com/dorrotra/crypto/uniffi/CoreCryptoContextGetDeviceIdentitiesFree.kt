/*
 * Stateless singleton passing a future handle straight to the native rust-buffer free function.
 */
package com.dorrotra.crypto.uniffi

internal object CoreCryptoContextGetDeviceIdentitiesFree : (Long) -> Unit {
    override fun invoke(`future`: Long) = UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(`future`)
}
