package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

/**
 * Yields a Pointer together with the outcome written into the call status.
 */
internal val CoreCryptoNewComplete: (
    Long,
    UniffiRustCallStatus,
) -> Pointer = { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_pointer(future, continuation) }
