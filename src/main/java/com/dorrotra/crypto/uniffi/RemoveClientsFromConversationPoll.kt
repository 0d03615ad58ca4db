/*
 * Polls a void-result native future by handle; the native side invokes the callback with the
 * continuation value.
 */
package com.dorrotra.crypto.uniffi

internal object RemoveClientsFromConversationPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long,) =
    UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_void(future, callback, continuation,)
}
