package com.dorrotra.crypto.uniffi

/**
 * Pointer poll. The future, callback and continuation are passed through unchanged.
 */
internal val CoreCryptoNewPoll: (
    Long,
    UniffiRustFutureContinuationCallback,
    Long,
) -> Unit = { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_pointer(future, callback, continuation) }
