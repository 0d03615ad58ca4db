/*
 * Finishes a unit-result Rust future via the void complete call; errors land in the call status.
 */
package com.dorrotra.crypto.uniffi

// Async support
internal object ReseedRngComplete : (Long, UniffiRustCallStatus) -> Unit {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus) = UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_void(future, continuation)
}
