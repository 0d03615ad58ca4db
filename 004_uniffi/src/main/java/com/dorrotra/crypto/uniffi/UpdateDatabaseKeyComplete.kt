package com.dorrotra.crypto.uniffi

/**
 * Produces no result value; success or failure comes only through the call status.
 */
internal val UpdateDatabaseKeyComplete: (
    Long,
    UniffiRustCallStatus,
) -> Unit = { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_void(future, continuation) }
