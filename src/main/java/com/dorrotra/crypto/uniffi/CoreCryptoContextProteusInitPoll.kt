/*
 * Forwards a future handle, a waker callback and a continuation value to the native void poll; the
 * native side calls the callback later.
 */
package com.dorrotra.crypto.uniffi

/**
 * Polls a void future; the callback is invoked with the continuation value passed here.
 */
internal object CoreCryptoContextProteusInitPoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(`future`: Long, `callback`: UniffiRustFutureContinuationCallback, `continuation`: Long) {
        UniffiLib.INSTANCE.`ffi_core_crypto_ffi_rust_future_poll_void`(`future`, `callback`, `continuation`)
    }
}
