/*
 * Completes a native future with no result value, with its outcome written into the continuation
 * status.
 */
package com.dorrotra.crypto.uniffi

internal object EnableHistorySharingComplete: (Long, UniffiRustCallStatus) -> Unit {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_void(future, continuation)
}
