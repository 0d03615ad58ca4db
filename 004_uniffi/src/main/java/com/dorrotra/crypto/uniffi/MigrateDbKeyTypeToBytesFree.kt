package com.dorrotra.crypto.uniffi

/**
 * Void variant of free, matching this future's void poll and complete.
 */
internal val MigrateDbKeyTypeToBytesFree: (
    Long,
) -> Unit = { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_void(future) }
