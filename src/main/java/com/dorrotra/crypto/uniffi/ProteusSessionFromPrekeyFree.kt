/*
 * Releases the native void-result future behind the given handle through the native library.
 */
package com.dorrotra.crypto.uniffi

internal object ProteusSessionFromPrekeyFree: (Long) -> Unit {
override fun invoke(future: Long) = UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_void(future)
}
