package com.dorrotra.crypto.uniffi

/**
 * Uses the i8 free so it stays in the same family as this future's complete call.
 */
internal object ProteusSessionExistsFree: (Long) -> Unit {
override fun invoke(future: Long) = UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_i8(future)
}
