package com.dorrotra.crypto.uniffi

/**
 * The Byte result comes from the i8 variant, so poll and free must use i8 too.
 */
internal object ProteusSessionExistsComplete : (Long, UniffiRustCallStatus) -> Byte {
override fun invoke(future: Long, continuation: UniffiRustCallStatus,): Byte =
    UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_i8(future, continuation,)
}
