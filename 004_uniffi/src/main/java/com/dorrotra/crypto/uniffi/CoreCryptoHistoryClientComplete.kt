package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

/**
 * Pointer result. The status argument receives the outcome from the Rust side.
 */
internal val CoreCryptoHistoryClientComplete:
            (Long, UniffiRustCallStatus) -> Pointer = { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_pointer(
            future,
        continuation
    ) }
