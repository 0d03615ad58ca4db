package com.dorrotra.crypto.uniffi

/**
 * Pointer variant of free. Void variants belong to futures without a result.
 */
internal val CoreCryptoNewFree: (
    Long,
) -> Unit = { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_pointer(future) }
