package com.dorrotra.crypto.uniffi

/**
 * Pointer variant of poll. It must pair with the pointer complete and free below.
 */
internal val CoreCryptoDeferredInitPoll: (
    Long,
    UniffiRustFutureContinuationCallback,
    Long,
) -> Unit = { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_pointer(future, callback, continuation) }
