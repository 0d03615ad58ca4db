package com.dorrotra.crypto.uniffi

// Async support
internal object ProteusSessionExistsFree : (Long) -> Unit {
    /**
     * Uses the i8 free to match this future's i8 poll and complete, so it stays in the same
     * family as this future's complete call.
     */
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_i8(future)
    }
}
