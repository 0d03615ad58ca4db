package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

/**
 * Returns the result pointer. The outcome is reported through the UniffiRustCallStatus argument.
 */
internal val CoreCryptoDeferredInitComplete:
            (Long, UniffiRustCallStatus) -> Pointer = { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_pointer(
            future,
        continuation
    ) }
