/*
 * Polls the pointer-typed native future, passing the callback and continuation value to the
 * pointer poll function.
 */
package com.dorrotra.crypto.uniffi

internal object ExportSecretKeyPoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_pointer(future, callback, continuation)
    }
}
