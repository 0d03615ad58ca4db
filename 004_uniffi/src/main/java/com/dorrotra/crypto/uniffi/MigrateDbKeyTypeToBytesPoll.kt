package com.dorrotra.crypto.uniffi

/**
 * Void variant of poll, because this future yields no value, unlike the pointer ones.
 */
internal val MigrateDbKeyTypeToBytesPoll: (
    Long,
    UniffiRustFutureContinuationCallback,
    Long,
) -> Unit = { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_void(future, callback, continuation) }
