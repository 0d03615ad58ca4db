/*
 * Function object that forwards a buffer Rust future handle, continuation callback and Long
 * continuation value unchanged to the native poll.
 */
package com.dorrotra.crypto.uniffi

private object ProteusFingerprintPoll : (Long, UniffiRustFutureContinuationCallback, Long,) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long)  = UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation)
}
