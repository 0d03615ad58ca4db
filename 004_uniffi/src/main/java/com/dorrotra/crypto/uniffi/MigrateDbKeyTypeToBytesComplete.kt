package com.dorrotra.crypto.uniffi

/**
 * Returns Unit, so the call status is the only outcome reported.
 */
internal val MigrateDbKeyTypeToBytesComplete: (
    Long,
    UniffiRustCallStatus,
) -> Unit = { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_void(future, continuation) }
