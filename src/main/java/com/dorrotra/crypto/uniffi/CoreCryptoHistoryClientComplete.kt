/*
 * Exposes the pointer-returning completion call as a two-argument function, handing the future
 * handle and status object over unchanged.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

internal object CoreCryptoHistoryClientComplete : Function2<Long, UniffiRustCallStatus, Pointer> {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus): Pointer =
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_pointer(
            future,
            continuation,
        )
}
