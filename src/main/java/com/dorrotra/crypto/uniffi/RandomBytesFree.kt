package com.dorrotra.crypto.uniffi

// Async support
internal object RandomBytesFree : (Long) -> Unit {
    /**
     * Frees only the future handle, with the rust_buffer variant matching its poll and complete.
     * The rust_buffer free matches this future's buffer-returning poll and complete.
     */
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future)
    }
}
