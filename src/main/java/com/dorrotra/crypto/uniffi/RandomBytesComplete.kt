package com.dorrotra.crypto.uniffi

// Async support
internal object RandomBytesComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    /**
     * The result comes back by value as a RustBuffer; errors go into the call status. The bytes
     * arrive inside a RustBuffer by value, not as a Kotlin array.
     */
    override fun invoke(future: Long, continuation: UniffiRustCallStatus) = UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation)
}
