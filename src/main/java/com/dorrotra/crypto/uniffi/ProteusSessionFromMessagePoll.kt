/*
 * Polls a RustBuffer-result native future by handle; the native side invokes the callback with the
 * continuation value.
 */
package com.dorrotra.crypto.uniffi

internal object ProteusSessionFromMessagePoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long,) =
    UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation,)
}
