/*
 * Releases the native RustBuffer-result future behind the given handle through the native library.
 */
package com.dorrotra.crypto.uniffi

internal object SaveX509CredentialFree: (Long) -> Unit {
override fun invoke(future: Long) = UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future)
}
