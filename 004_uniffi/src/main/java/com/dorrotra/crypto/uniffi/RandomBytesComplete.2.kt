package com.dorrotra.crypto.uniffi

/**
 * The bytes arrive inside a RustBuffer by value, not as a Kotlin array.
 */
internal object RandomBytesComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
override fun invoke(future: Long, continuation: UniffiRustCallStatus,): RustBuffer.ByValue =
    UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation,)
}
