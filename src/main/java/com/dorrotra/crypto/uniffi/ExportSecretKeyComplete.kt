/*
 * Completes the native future and returns its result as a JNA Pointer, recording the call's
 * outcome in the continuation status.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

internal object ExportSecretKeyComplete: (Long, UniffiRustCallStatus) -> Pointer {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_pointer(future, continuation)
}
