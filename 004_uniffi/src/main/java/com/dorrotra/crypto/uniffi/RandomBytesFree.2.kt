package com.dorrotra.crypto.uniffi

/**
 * The rust_buffer free matches this future's buffer-returning poll and complete.
 */
internal object RandomBytesFree: (Long) -> Unit {
override fun invoke(future: Long) = UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future)
}
