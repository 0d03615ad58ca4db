/*
 * Forwards epoch changes to an observer held by the native library. Each epochChanged clones the
 * pointer, lowers the conversation id and epoch, and awaits the returned native future through
 * uniffiRustCallAsync with the void poll, complete and free functions. This wrapper keeps no call
 * counter, so destroy runs the cleanable directly.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

/**
 * A EpochObserver implemented on the native side and reached through its pointer. The native object is
 * freed by destroy(), or once this wrapper is unreachable; no call may follow destroy().
 */
open class EpochObserverImpl(private val pointer: Pointer) : Disposable, AutoCloseable, EpochObserver {
    private val cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))

    override fun destroy() = cleanable.clean()

    override fun close() = destroy()

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val pointer: Pointer) : Runnable {
        override fun run() {
            uniffiRustCall { status ->
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_free_epochobserver(pointer, status)
            }
        }
    }

    /**
     * Each call returns a new native reference; epochChanged passes one along with every
     * invocation.
     */
    fun uniffiClonePointer(): Pointer =
        uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_clone_epochobserver(pointer, status)
        }

    /**
     * The future yields nothing, so the lift returns Unit; native errors are turned into
     * CoreCryptoException by its ErrorHandler.
     */
    @Throws(CoreCryptoException::class)
    override suspend fun `epochChanged`(`conversationId`: ConversationId, `epoch`: ULong) =
        uniffiRustCallAsync(
            UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_epochobserver_epoch_changed(
                uniffiClonePointer(),
                FfiConverterTypeConversationId.lower(`conversationId`),
                FfiConverterULong.lower(`epoch`),
            ),
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_void(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_void(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_void(future) },
            // lift function
            { Unit },
            // Error FFI converter
            CoreCryptoException.ErrorHandler,
        )
}
