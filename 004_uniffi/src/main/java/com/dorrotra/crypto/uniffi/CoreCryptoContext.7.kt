package com.dorrotra.crypto.uniffi

/**
 * Each method forwards to a native function with this object's handle. Native failures surface as
 * CoreCryptoException through CoreCryptoException.ErrorHandler.
 */
public open class CoreCryptoContext: Disposable, AutoCloseable, CoreCryptoContextInterface
{

    private val cleanable: UniffiCleaner.Cleanable

    // Counts in-flight calls; when it drops to zero the native object is released through cleanable.
    private val callCounter = java.util.concurrent.atomic.AtomicLong(1L)

    @Throws(CoreCryptoException::class)
    override suspend fun `proteusInit`() {
        // The poll, complete and free functions must all carry the suffix that matches the native
        // return type (void here). A mismatched trio would read the future's result as the wrong
        // type.
        return uniffiRustCallAsync(
            callWithPointer {
                thisPtr -> UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_init(
                    thisPtr,
                )
            },
            { future, callback, continuation ->
                UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_void(future, callback, continuation)
            },
            { future, continuation -> 
                UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_void(future, continuation)
            },
            { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_void(future) },
            { Unit },
            CoreCryptoException.ErrorHandler,
        )
    }

    @Throws(CoreCryptoException::class)
    override suspend fun `proteusLastResortPrekey`(): ByteArray {
        // The returned bytes reach Kotlin through FfiConverterByteArray.lift once the future
        // completes. The free function is passed in so the future handle is released.
        return uniffiRustCallAsync(
            callWithPointer {
                thisPtr -> UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_last_resort_prekey(
                    thisPtr,
                )
            },
            { future, callback, continuation ->
                UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_u8_vec(future, callback, continuation)
            },
            { future, continuation -> 
                UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_u8_vec(future, continuation)
            },
            { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_u8_vec(future) },
            { FfiConverterByteArray.lift(it) },
            CoreCryptoException.ErrorHandler,
        )
    }

    // Unlike its neighbours this call is synchronous and blocks the calling thread. Any error
    // reported through _status is turned into a CoreCryptoException by the error handler.
    @Throws(CoreCryptoException::class)
    override fun `proteusLastResortPrekeyId`(): UShort {
        return FfiConverterUShort.lift(
            callWithPointer {
                uniffiRustCallWithError(CoreCryptoException.ErrorHandler) { _status ->
                    UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_last_resort_prekey_id(
                        it,
                        _status,
                    )
                }
            }
        )
    }

    // prekeyId is a UShort, so only ids from 0 to 65535 can be requested.
    @Throws(CoreCryptoException::class)
    override suspend fun `proteusNewPrekey`(`prekeyId`: UShort): ByteArray {
        return uniffiRustCallAsync(
            callWithPointer {
                thisPtr -> UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_new_prekey(
                    thisPtr,
                    FfiConverterUShort.lower(`prekeyId`),
                )
            },
            { future, callback, continuation ->
                UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_u8_vec(future, callback, continuation)
            },
            { future, continuation -> 
                UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_u8_vec(future, continuation)
            },
            { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_u8_vec(future) },
            { FfiConverterByteArray.lift(it) },
            CoreCryptoException.ErrorHandler,
        )
    }

    // A structured result arrives as a serialized Rust buffer, so the rust_buffer future functions
    // are used and FfiConverterTypeProteusAutoPrekeyBundle rebuilds the bundle from it.
    @Throws(CoreCryptoException::class)
    override suspend fun `proteusNewPrekeyAuto`(): ProteusAutoPrekeyBundle {
        return uniffiRustCallAsync(
            callWithPointer {
                thisPtr -> UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_new_prekey_auto(
                    thisPtr,
                )
            },
            { future, callback, continuation ->
                UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation)
            },
            { future, continuation -> 
                UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation)
            },
            { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
            { FfiConverterTypeProteusAutoPrekeyBundle.lift(it) },
            CoreCryptoException.ErrorHandler,
        )
    }

    @Throws(CoreCryptoException::class)
    override suspend fun `proteusReloadSessions`() {
        // This passes no arguments besides the handle and yields Unit, so only a thrown
        // CoreCryptoException signals failure.
        return uniffiRustCallAsync(
            callWithPointer {
                thisPtr -> UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_reload_sessions(
                    thisPtr,
                )
            },
            { future, callback, continuation ->
                UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_void(future, callback, continuation)
            },
            { future, continuation -> 
                UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_void(future, continuation)
            },
            { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_void(future) },
            { Unit },
            CoreCryptoException.ErrorHandler,
        )
    }

    @Throws(CoreCryptoException::class)
    override suspend fun `proteusSessionDelete`(`sessionId`: kotlin.String) {
        return uniffiRustCallAsync(
            callWithPointer {
                thisPtr -> UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_session_delete(
                    thisPtr,
                    FfiConverterString.lower(`sessionId`),
                )
            },
            { future, callback, continuation ->
                UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_void(future, callback, continuation)
            },
            { future, continuation -> 
                UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_void(future, continuation)
            },
            { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_void(future) },
            { Unit },
            CoreCryptoException.ErrorHandler,
        )
    }

    // The boolean crosses the boundary as an i8, so the i8 future functions are used and
    // FfiConverterBoolean turns the byte back into a Boolean.
    @Throws(CoreCryptoException::class)
    override suspend fun `proteusSessionExists`(`sessionId`: kotlin.String): kotlin.Boolean {
        return uniffiRustCallAsync(
            callWithPointer {
                thisPtr -> UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_session_exists(
                    thisPtr,
                    FfiConverterString.lower(`sessionId`),
                )
            },
            { future, callback, continuation ->
                UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_i8(future, callback, continuation)
            },
            { future, continuation -> 
                UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_i8(future, continuation)
            },
            { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_i8(future) },
            { FfiConverterBoolean.lift(it) },
            CoreCryptoException.ErrorHandler,
        )
    }

    // The arguments are lowered in the order the native function declares them, sessionId and then
    // envelope. Swapping them would pass the wrong value to each parameter.
    @Throws(CoreCryptoException::class)
    override suspend fun `proteusSessionFromMessage`(`sessionId`: kotlin.String, `envelope`: kotlin.ByteArray): kotlin.ByteArray {
        return uniffiRustCallAsync(
            callWithPointer {
                thisPtr -> UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_session_from_message(
                    thisPtr,
                    FfiConverterString.lower(`sessionId`),FfiConverterByteArray.lower(`envelope`),
                )
            },
            { future, callback, continuation ->
                UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_u8_vec(future, callback, continuation)
            },
            { future, continuation -> 
                UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_u8_vec(future, continuation)
            },
            { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_u8_vec(future) },
            { FfiConverterByteArray.lift(it) },
            CoreCryptoException.ErrorHandler,
        )
    }

    
}
