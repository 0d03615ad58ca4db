/*
 * Function object that finishes a void native Rust future by handle, reporting errors through the
 * passed call status.
 */
package com.dorrotra.crypto.uniffi

private object ProteusCryptoboxMigrateComplete : (Long, UniffiRustCallStatus,) -> Unit {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus) = UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_void(handle = future, uniffi_out_err = continuation,
    )
}
