/*
 * Completes the native future and returns its RustBuffer result, writing the call's outcome into
 * the continuation status.
 */
package com.dorrotra.crypto.uniffi

internal object E2eiRegisterCrlComplete: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation)
}
