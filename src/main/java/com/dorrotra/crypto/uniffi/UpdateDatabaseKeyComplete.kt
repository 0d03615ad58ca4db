/*
 * Exposes the void completion call as a two-argument function; because it returns Unit, the status
 * object carries the outcome.
 */
package com.dorrotra.crypto.uniffi

internal object UpdateDatabaseKeyComplete : Function2<Long, UniffiRustCallStatus, Unit> {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus) {
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_void(
            future,
            continuation,
        )
    }
}
