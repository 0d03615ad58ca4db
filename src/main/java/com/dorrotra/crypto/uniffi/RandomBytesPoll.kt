package com.dorrotra.crypto.uniffi

// Async support
internal object RandomBytesPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    /**
     * Uses the rust_buffer poll because this future resolves to a RustBuffer. The random bytes
     * come back in a RustBuffer, so the rust_buffer poll is used.
     */
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation)
    }
}
