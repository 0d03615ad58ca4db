/*
 * Stateless singleton that forwards a future handle and call status to the native pointer complete
 * function, returning its JNA Pointer.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

internal object CoreCryptoContextGetExternalSenderComplete : (Long, UniffiRustCallStatus) -> Pointer {
    override fun invoke(
        `future`: Long,
        `continuation`: UniffiRustCallStatus,
    ) = UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_pointer(`future`, `continuation`,)
}
