package com.dorrotra.crypto.uniffi

// Async support
internal object ProteusSessionExistsComplete : (Long, UniffiRustCallStatus) -> Byte {
    /**
     * Returns the raw i8 result; any failure is written into the passed call status. The Byte
     * result comes from the i8 variant, so poll and free must use i8 too.
     */
    override fun invoke(future: Long, continuation: UniffiRustCallStatus) = UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_i8(future, continuation)
}
