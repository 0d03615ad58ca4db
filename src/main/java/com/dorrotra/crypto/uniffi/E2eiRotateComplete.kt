/*
 * Completes a native future that yields no value, reporting success or error through the
 * continuation status.
 */
package com.dorrotra.crypto.uniffi

internal object E2eiRotateComplete: (Long, UniffiRustCallStatus) -> Unit {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_void(future, continuation)
}
