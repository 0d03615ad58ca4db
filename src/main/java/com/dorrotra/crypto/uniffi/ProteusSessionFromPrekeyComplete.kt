/*
 * Completes a void-result native future by handle, reporting status through the
 * UniffiRustCallStatus argument.
 */
package com.dorrotra.crypto.uniffi

internal object ProteusSessionFromPrekeyComplete : (Long, UniffiRustCallStatus) -> Unit {
override fun invoke(future: Long, continuation: UniffiRustCallStatus,) =
    UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_void(future, continuation,)
}
