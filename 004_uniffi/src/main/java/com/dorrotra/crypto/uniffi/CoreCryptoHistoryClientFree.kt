package com.dorrotra.crypto.uniffi

/**
 * Pointer variant of free, matching the pointer poll and complete above.
 */
internal val CoreCryptoHistoryClientFree: (Long) -> Unit = { future ->
    UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_pointer(
        future,
    )
}
