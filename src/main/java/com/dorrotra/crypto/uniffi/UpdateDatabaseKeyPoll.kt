/*
 * Passes a void-result poll request, callback and continuation value straight to the native
 * library; the same future handle goes to the matching complete and free objects.
 */
package com.dorrotra.crypto.uniffi

internal object UpdateDatabaseKeyPoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_void(
            future,
            callback,
            continuation,
        )
    }
}
