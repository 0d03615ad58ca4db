/*
 * Forwards a void-result future handle, callback and continuation value to the native poll call.
 */
package com.dorrotra.crypto.uniffi

internal object SetDataPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long,) =
    UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_void(future, callback, continuation,)
}
