package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicLong

// This file shows one part of a larger class that wraps a native crypto context: it holds the
// call-counting guard and the suspending entry points that forward to the native library.
// Members used here but declared in other parts:
//   fun uniffiClonePointer(): Pointer
//   suspend fun getDataSuspendImpl(): ByteArray
open class CoreCryptoContext(
    cleanable: UniffiCleaner.Cleanable,
    private val callCounter: AtomicLong,
    ) : Disposable, AutoCloseable, CoreCryptoContextInterface
{

    // In this code, cleanable runs when callWithPointer drops the count to zero.
    val cleanable: UniffiCleaner.Cleanable

    init {
        this.cleanable = cleanable
    }

    // Runs block with the native pointer while holding one count in callCounter, so the pointer
    // cannot be freed during the call. It throws IllegalStateException before block runs if the
    // count is zero or Long.MAX_VALUE.
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // Zero is terminal. The loop never increments from zero, so a destroyed object cannot
            // be revived by a racing call.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Refusing at Long.MAX_VALUE stops c + 1 from wrapping to Long.MIN_VALUE. A wrapped
            // count could later pass through zero and free the object while calls are still
            // running.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The pointer is only used inside block, while this call's count is held.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean()
            }
        }
    }



    // callWithPointer wraps only the native call that starts the future. The count is released as
    // soon as the future handle returns, before any polling. The poll, complete and free functions
    // must match the native return kind: _void for Unit results and _rust_buffer for results
    // lifted from a buffer.
    @Throws(CoreCryptoException::class)override suspend fun e2eiRegisterAcmeCa(trustAnchorPem: kotlin.String)
        = 
    uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_register_acme_ca(
        it,
        FfiConverterString.lower(trustAnchorPem),
        
    )
},
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_void(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_void(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_void(future) },
        // lift function
        { Unit },
        
        // Error FFI converter
        CoreCryptoException.ErrorHandler,
    )



    // A null result comes from the optional converter and is not an error. Failures arrive as
    // CoreCryptoException through ErrorHandler.
    @Throws(CoreCryptoException::class)override suspend fun e2eiRegisterCrl(crlDp: kotlin.String, crlDer: kotlin.ByteArray)
        : CrlRegistration? {
            return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_register_crl(
        it,
        FfiConverterString.lower(crlDp),FfiConverterByteArray.lower(crlDer),
        
    )
},
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterOptionalTypeCrlRegistration.lift(it) },
        
        // Error FFI converter
        CoreCryptoException.ErrorHandler,
    )
        }
    


    // The result is decoded by FfiConverterOptionalSequenceString, so null and an empty list are
    // separate outcomes.
    @Throws(CoreCryptoException::class)override suspend fun e2eiRegisterIntermediateCa(certPem: kotlin.String)
        : List<String>? {
            return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_register_intermediate_ca(
        it,
        FfiConverterString.lower(certPem),
        
    )
},
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterOptionalSequenceString.lift(it) },
        
        // Error FFI converter
        CoreCryptoException.ErrorHandler,
    )
        }
    


    @Throws(CoreCryptoException::class)override suspend fun e2eiRotate(conversationId: ConversationId)
        = 
    uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_rotate(
        it,
        FfiConverterTypeConversationId.lower(conversationId),
        
    )
},
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_void(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_void(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_void(future) },
        // lift function
        { Unit },
        
        // Error FFI converter
        CoreCryptoException.ErrorHandler,
    )



    @Throws(CoreCryptoException::class)override suspend fun enableHistorySharing(conversationId: ConversationId)
        = 
    uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_enable_history_sharing(
        it,
        FfiConverterTypeConversationId.lower(conversationId),
        
    )
},
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_void(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_void(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_void(future) },
        // lift function
        { Unit },
        
        // Error FFI converter
        CoreCryptoException.ErrorHandler,
    )



    @Throws(CoreCryptoException::class)override suspend fun encryptMessage(conversationId: ConversationId, message: kotlin.ByteArray)
        : ByteArray {
            return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_encrypt_message(
        it,
        FfiConverterTypeConversationId.lower(conversationId),FfiConverterByteArray.lower(message),
        
    )
},
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterByteArray.lift(it) },
        
        // Error FFI converter
        CoreCryptoException.ErrorHandler,
    )
        }
    


    // keyLength is lowered as an unsigned 32-bit value, so any UInt from 0 to 4294967295 passes
    // without sign conversion.
    @Throws(CoreCryptoException::class)override suspend fun exportSecretKey(conversationId: ConversationId, keyLength: kotlin.UInt)
        : SecretKey {
            return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_export_secret_key(
        it,
        FfiConverterTypeConversationId.lower(conversationId),FfiConverterUInt.lower(keyLength),
        
    )
},
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterTypeSecretKey.lift(it) },
        
        // Error FFI converter
        CoreCryptoException.ErrorHandler,
    )
        }
    


    @Throws(CoreCryptoException::class)override suspend fun getClientIds(conversationId: ConversationId)
        : List<ClientId> {
            return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_get_client_ids(
        it,
        FfiConverterTypeConversationId.lower(conversationId),
        
    )
},
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterSequenceTypeClientId.lift(it) },
        
        // Error FFI converter
        CoreCryptoException.ErrorHandler,
    )
        }
    



    // This delegates entirely to getDataSuspendImpl, and exceptions from it propagate unchanged.
    @Throws(CoreCryptoException::class)
    override suspend fun getData(): ByteArray {
        return getDataSuspendImpl()
    }
    
}
