package com.dorrotra.crypto.uniffi

/**
 * Void variant of free, matching the void variant used to poll this future.
 */
internal val UpdateDatabaseKeyFree: (
    Long,
) -> Unit = { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_void(future) }
