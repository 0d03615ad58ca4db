/*
 * Function object that finishes a buffer-returning native Rust future by handle, reporting errors
 * through the call status.
 */
package com.dorrotra.crypto.uniffi

private object ProteusEncryptBatchedComplete : (Long, UniffiRustCallStatus,) -> RustBuffer.ByValue {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus) = UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(handle = future, uniffi_out_err = continuation,
    )
}
