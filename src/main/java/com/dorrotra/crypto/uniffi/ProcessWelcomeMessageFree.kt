/*
 * Function object that releases a native Rust future handle with buffer result.
 */
package com.dorrotra.crypto.uniffi

private object ProcessWelcomeMessageFree : (Long,) -> Unit {
    override fun invoke(future: Long) = UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future)
}
