/*
 * Wraps a natively implemented logger so it can be called as a CoreCryptoLogger. Its single
 * pointer is freed by destroy, by close or by the cleaner, all through UniffiCleanAction. log is a
 * direct blocking call, not a future. Each call passes the native side a fresh clone of the
 * pointer.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

/**
 * A CoreCryptoLogger implemented on the native side and reached through its pointer. The native object is
 * freed by destroy(), or once this wrapper is unreachable; no call may follow destroy().
 */
open class CoreCryptoLoggerImpl(private val pointer: Pointer) : Disposable, AutoCloseable, CoreCryptoLogger {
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
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_free_corecryptologger(pointer, status)
            }
        }
    }

    fun uniffiClonePointer(): Pointer =
        uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_clone_corecryptologger(pointer, status)
        }

    /**
     * Lowers the level, the message and the optional context, and turns an error status into
     * LoggingException; a null context is passed through as an empty optional.
     */
    @Throws(LoggingException::class)
    override fun log(`level`: CoreCryptoLogLevel, `message`: String, `context`: String?) =
        uniffiRustCallWithError(LoggingException.ErrorHandler) { status ->
            UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptologger_log(
                uniffiClonePointer(),
                FfiConverterTypeCoreCryptoLogLevel.lower(`level`),
                FfiConverterString.lower(`message`),
                FfiConverterOptionalString.lower(`context`),
                status,
            )
        }
}
