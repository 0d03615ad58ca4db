/*
 * Finishes a unit-result Rust future through the void complete call; any error is written into the
 * call status.
 */
package com.dorrotra.crypto.uniffi

// Async support
internal object ProvideTransportComplete : (Long, UniffiRustCallStatus) -> Unit {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus) = UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_void(future, continuation)
}
