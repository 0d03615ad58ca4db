/*
 * Adapts the pointer-returning completion call to a two-argument function, passing the future
 * handle and status object through unchanged.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

internal object CoreCryptoDeferredInitComplete : Function2<Long, UniffiRustCallStatus, Pointer> {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus): Pointer =
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_pointer(
            future,
            continuation,
        )
}
