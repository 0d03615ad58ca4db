/*
 * Fetches a finished native future's RustBuffer result by handle, with status written into the
 * UniffiRustCallStatus argument.
 */
package com.dorrotra.crypto.uniffi

internal object ProteusSessionFromMessageComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
override fun invoke(future: Long, continuation: UniffiRustCallStatus,): RustBuffer.ByValue =
    UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation,)
}
