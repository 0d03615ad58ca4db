package com.dorrotra.crypto.uniffi

/**
 * Void variant of poll, the same as the key-type migration future.
 */
internal val UpdateDatabaseKeyPoll: (
    Long,
    UniffiRustFutureContinuationCallback,
    Long,
) -> Unit = { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_void(future, callback, continuation) }
