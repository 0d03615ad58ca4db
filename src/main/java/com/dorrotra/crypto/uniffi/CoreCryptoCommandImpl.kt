/*
 * Lets a natively implemented command be used wherever a CoreCryptoCommand is expected. Each
 * instance owns one native pointer. destroy, close and the cleaner all free it through
 * UniffiCleanAction, while execute hands the native side a clone of that pointer. execute waits on
 * a native future that returns no value, maps success to Unit and turns native errors into
 * CoreCryptoException.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

/**
 * A CoreCryptoCommand implemented on the native side and reached through its pointer. The native object is
 * freed by destroy(), or once this wrapper is unreachable; no call may follow destroy().
 */
open class CoreCryptoCommandImpl(private val pointer: Pointer) : Disposable, AutoCloseable, CoreCryptoCommand {
    /**
     * Registered at construction, so the pointer is freed even if destroy is never called.
     */
    private val cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))

    override fun destroy() = cleanable.clean()

    override fun close() = destroy()

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val pointer: Pointer) : Runnable {
        override fun run() {
            uniffiRustCall { status ->
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_free_corecryptocommand(pointer, status)
            }
        }
    }

    /**
     * Each native method call receives its own clone made here, not the stored pointer.
     */
    fun uniffiClonePointer(): Pointer =
        uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_clone_corecryptocommand(pointer, status)
        }

    /**
     * The context is lowered along with the clone, and the future is driven by the void poll,
     * complete and free functions, which must all match because the method returns no value.
     */
    @Throws(CoreCryptoException::class)
    override suspend fun `execute`(`context`: CoreCryptoContext) =
        uniffiRustCallAsync(
            UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocommand_execute(
                uniffiClonePointer(),
                FfiConverterTypeCoreCryptoContext.lower(`context`),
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
