package com.dorrotra.crypto.uniffi

/**
 * Releases the future handle, using the pointer variant to match its poll.
 */
internal val CoreCryptoDeferredInitFree: (Long) -> Unit = { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_pointer(future) }
