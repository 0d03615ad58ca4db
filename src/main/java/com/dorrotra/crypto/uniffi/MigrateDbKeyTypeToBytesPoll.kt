/*
 * Forwards a void-result poll request, with its callback and continuation value, to the native
 * library and returns nothing; it shares the future handle passed to the matching complete and
 * free objects.
 */
package com.dorrotra.crypto.uniffi

internal object MigrateDbKeyTypeToBytesPoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_void(
            future,
            callback,
            continuation,
        )
    }
}
