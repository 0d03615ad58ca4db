/*
 * Completes a unit-result Rust future with the void complete call; errors go into the call status.
 */
package com.dorrotra.crypto.uniffi

// Async support
internal object TransactionComplete : (Long, UniffiRustCallStatus) -> Unit {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus) = UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_void(future, continuation)
}
