/*
 * Forwards MlsTransport calls to a native implementation through its pointer. Every method takes
 * the same path: clone the pointer, lower the arguments, and call the native method to get a
 * future handle. uniffiRustCallAsync then polls, completes and frees that future, lifts the result
 * buffer and maps failures through CoreCryptoException.ErrorHandler. The cleaner registration made
 * at construction holds the single free action.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

/**
 * A MlsTransport implemented on the native side and reached through its pointer. The native object is
 * freed by destroy(), or once this wrapper is unreachable; no call may follow destroy().
 */
open class MlsTransportImpl(private val pointer: Pointer) : Disposable, AutoCloseable, MlsTransport {
    /**
     * The action gets the original pointer, so freeing releases the handle this wrapper was built
     * with, not the clones given to calls.
     */
    private val cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))

    override fun destroy() = cleanable.clean()

    /**
     * close makes the wrapper usable in use blocks and try-with-resources.
     */
    override fun close() = destroy()

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val pointer: Pointer) : Runnable {
        override fun run() {
            uniffiRustCall { status ->
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_free_mlstransport(pointer, status)
            }
        }
    }

    /**
     * Each call gets a fresh clone, so the handle passed to the native method is separate from the
     * one the cleaner frees.
     */
    fun uniffiClonePointer(): Pointer =
        uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_clone_mlstransport(pointer, status)
        }

    @Throws(CoreCryptoException::class)
    override suspend fun `sendCommitBundle`(`commitBundle`: CommitBundle): MlsTransportResponse =
        uniffiRustCallAsync(
            UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_mlstransport_send_commit_bundle(
                uniffiClonePointer(),
                FfiConverterTypeCommitBundle.lower(`commitBundle`),
            ),
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterTypeMlsTransportResponse.lift(it) },
            // Error FFI converter
            CoreCryptoException.ErrorHandler,
        )

    /**
     * The message bytes are lowered before the native call, and the reply is lifted the same way
     * as for sendCommitBundle.
     */
    @Throws(CoreCryptoException::class)
    override suspend fun `sendMessage`(`mlsMessage`: ByteArray): MlsTransportResponse =
        uniffiRustCallAsync(
            UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_mlstransport_send_message(
                uniffiClonePointer(),
                FfiConverterByteArray.lower(`mlsMessage`),
            ),
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterTypeMlsTransportResponse.lift(it) },
            // Error FFI converter
            CoreCryptoException.ErrorHandler,
        )

    /**
     * Takes the same path, but lifts the returned buffer as raw bytes with FfiConverterByteArray
     * instead of as a response.
     */
    @Throws(CoreCryptoException::class)
    override suspend fun `prepareForTransport`(`historySecret`: HistorySecret): ByteArray =
        uniffiRustCallAsync(
            UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_mlstransport_prepare_for_transport(
                uniffiClonePointer(),
                FfiConverterTypeHistorySecret.lower(`historySecret`),
            ),
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterByteArray.lift(it) },
            // Error FFI converter
            CoreCryptoException.ErrorHandler,
        )
}
