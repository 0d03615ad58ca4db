package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class CoreCryptoContext: Disposable, AutoCloseable, CoreCryptoContextInterface
{

    constructor(pointer: Pointer) {
        this.pointer = pointer
        // The cleaner frees the native object if this instance is collected without destroy() or
        // close(); the action holds only the pointer, so it never keeps this instance reachable.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    // Creates an instance without a native object behind it; any call into the library will fail.
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // At this point pointer is null, so the registered action has nothing to free.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Starts at 1, which stands for the object's own reference; destroy() removes it and each
    // in-flight call adds one, so the native object is freed only when the count reaches 0.
    private val callCounter: AtomicLong = AtomicLong(1)

    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reaching 0 here means no call is in flight; otherwise the last call to finish
                // frees the object.
                cleanable.clean()
            }
        }
    }

    // destroy() already ignores repeat calls, so a second close() does nothing.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // A count of 0 means the object's own reference is gone and the native object has been
            // freed or is being freed.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Guards the increment below, which would otherwise wrap past Long.MAX_VALUE.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // Passes a fresh clone of the handle rather than the stored one, while the raised
            // count keeps the stored one from being freed during the call.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // If destroy() ran while this call was in flight, this is the decrement that
                // reaches 0, so the native object is freed here instead of in destroy().
                cleanable.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        /**
         * A null pointer skips the free call, so instances built without a native object never
         * reach the library here.
         */
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_free_corecryptocontext(ptr, status)
                }
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_clone_corecryptocontext(pointer!!, status)
        }
    }

    @Throws(CoreCryptoException::class)override suspend fun `addClientsToConversation`(`conversationId`: ConversationId, `keyPackages`: List<KeyPackage>): List<String> {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_add_clients_to_conversation(
                    it,
                    FfiConverterTypeConversationId.lower(`conversationId`),
                    FfiConverterSequenceTypeKeyPackage.lower(`keyPackages`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterSequenceString.lift(it) },
            // Error FFI converter
            CoreCryptoException.ErrorHandler,
        )
    }

    @Throws(CoreCryptoException::class)override suspend fun `clientKeypackages`(`ciphersuite`: Ciphersuite, `credentialType`: CredentialType, `amountRequested`: kotlin.UInt): List<KeyPackage> {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_client_keypackages(
                    it,
                    FfiConverterTypeCiphersuite.lower(`ciphersuite`),
                    FfiConverterTypeCredentialType.lower(`credentialType`),
                    FfiConverterUInt.lower(`amountRequested`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterSequenceTypeKeyPackage.lift(it) },
            // Error FFI converter
            CoreCryptoException.ErrorHandler,
        )
    }

    @Throws(CoreCryptoException::class)override suspend fun `clientPublicKey`(`ciphersuite`: Ciphersuite, `credentialType`: CredentialType): ByteArray {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_client_public_key(
                    it,
                    FfiConverterTypeCiphersuite.lower(`ciphersuite`),
                    FfiConverterTypeCredentialType.lower(`credentialType`),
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

    @Throws(CoreCryptoException::class)override suspend fun `clientValidKeypackagesCount`(`ciphersuite`: Ciphersuite, `credentialType`: CredentialType): kotlin.ULong {
        return uniffiRustCallAsync(
            callWithPointer {
                // The count comes back as a plain u64, so the u64 poll, complete and free
                // functions must be used instead of the buffer ones.
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_client_valid_keypackages_count(
                    it,
                    FfiConverterTypeCiphersuite.lower(`ciphersuite`),
                    FfiConverterTypeCredentialType.lower(`credentialType`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_u64(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_u64(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_u64(future) },
            // lift function
            { FfiConverterULong.lift(it) },
            // Error FFI converter
            CoreCryptoException.ErrorHandler,
        )
    }

    @Throws(CoreCryptoException::class)override suspend fun `commitPendingProposals`(`conversationId`: ConversationId) {
        // Nothing is returned, so the void future functions are used and the lift yields Unit.
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_commit_pending_proposals(
                    it,
                    FfiConverterTypeConversationId.lower(`conversationId`),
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
    }

    @Throws(CoreCryptoException::class)override suspend fun `conversationCiphersuite`(`conversationId`: ConversationId): Ciphersuite {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_conversation_ciphersuite(
                    it,
                    FfiConverterTypeConversationId.lower(`conversationId`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterTypeCiphersuite.lift(it) },
            // Error FFI converter
            CoreCryptoException.ErrorHandler,
        )
    }

    companion object

}
