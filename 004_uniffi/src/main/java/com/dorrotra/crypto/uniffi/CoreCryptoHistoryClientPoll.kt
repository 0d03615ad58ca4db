package com.dorrotra.crypto.uniffi

/**
 * Same pointer poll as deferred init; only the future handle passed in differs.
 */
internal val CoreCryptoHistoryClientPoll: (
    Long,
    UniffiRustFutureContinuationCallback,
    Long,
) -> Unit = { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_pointer(future, callback, continuation) }
