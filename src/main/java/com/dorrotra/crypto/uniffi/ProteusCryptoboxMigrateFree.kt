/*
 * Function object that releases a native Rust future handle with void result.
 */
package com.dorrotra.crypto.uniffi

private object ProteusCryptoboxMigrateFree : (Long,) -> Unit {
    override fun invoke(future: Long) = UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_void(future)
}
