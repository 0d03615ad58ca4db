/*
 * Adapts the void completion call to a two-argument function; with a Unit result, any outcome
 * comes back only through the status object.
 */
package com.dorrotra.crypto.uniffi

internal object MigrateDbKeyTypeToBytesComplete : Function2<Long, UniffiRustCallStatus, Unit> {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus) {
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_void(
            future,
            continuation,
        )
    }
}
