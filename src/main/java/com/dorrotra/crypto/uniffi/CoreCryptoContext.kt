/*
 * Wraps one native core-crypto context handle and turns each Kotlin call into a native call,
 * lowering arguments with FfiConverter objects and lifting results back. Lifetime is reference
 * counted: callCounter starts at 1 for the object itself, and each call adds one while it uses a
 * freshly cloned handle. Whichever decrement reaches zero, from destroy or from a finishing call,
 * runs the cleaner action that frees the native context. Most methods are suspend functions that
 * start a native future and pass it to uniffiRustCallAsync with a poll, complete and free trio
 * matching its result type, a lift function and CoreCryptoException.ErrorHandler. Two Proteus
 * methods call synchronously instead. Methods differ in how long they hold the count: some hold it
 * only while the future is started, others until the result is lifted.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Each method forwards to the native context through its handle. The object must not be used after
 * close or dispose, since the native side may already be freed. Native failures surface as
 * CoreCryptoException through CoreCryptoException.ErrorHandler.
 */
open class CoreCryptoContext: Disposable, AutoCloseable, CoreCryptoContextInterface
{

    // The handle passed here is later freed by this object's cleaner action, so the caller hands
    // over ownership and must not free it elsewhere.
    constructor(pointer: Pointer) {
        this.pointer = pointer
        // Registration gives the cleaner an action that holds only the raw pointer. Calling
        // clean() on the returned Cleanable is what later runs the native free, either from
        // destroy or from the last call to finish.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    // Creates an instance without a native object behind it; any call into the library will fail.
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        // With no native object behind it, pointer stays null, and uniffiClonePointer then fails
        // on its non-null assertion; that is how calls on such an instance fail.
        this.pointer = null
        // Here pointer resolves to the property just set to null on the line above, so the
        // registered action holds null and its run() skips the native free entirely.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    // Nullable only for the NoPointer constructor. Within this class it is read to clone a
    // per-call handle and to build the free action; it is never passed directly to a native
    // method.
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    // Flips to true at most once, so the object's own reference in callCounter is released exactly
    // once, however many times destroy or close is called and from however many threads.
    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Starts at 1 for the object's own reference, and each call in progress adds 1. For example,
    // an idle object holds 1 and two concurrent calls raise it to 3. A destroy during those calls
    // drops it to 2. The native free runs only when both calls have finished and their decrements
    // bring it to 0.
    private val callCounter: AtomicLong = AtomicLong(1)

    // Releases the object's own reference. If calls are still running, the actual free is left to
    // whichever of them finishes last.
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reached only when no call holds a count. Otherwise a later decrement in
                // callWithPointer or in a manual-count method sees zero and calls clean instead.
                cleanable.clean()
            }
        }
    }

    // Locks the instance monitor so concurrent close calls run one at a time. The compare-and-set
    // in destroy already makes the release happen once even without this lock.
    @Synchronized
    override fun close() {
        // Lets Kotlin use {} blocks and Java try-with-resources release the object's reference
        // exactly as a direct destroy call would.
        this.destroy()
    }

    // Being inline lets a suspending block run inside it when the caller is a suspend function, so
    // in that case the count covers the whole suspension. The block's result or exception passes
    // straight through after the finally decrement. Callers that only start a future inside the
    // block hold the count for that start alone.
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // Re-read on every retry because another call or destroy may change the counter
            // between this read and the compare-and-set below.
            val c = this.callCounter.get()
            // Zero means destroy already released the last reference and the native free has run
            // or is running. Cloning the stored pointer now would touch freed memory, so the call
            // is refused before any native code runs.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Incrementing at Long.MAX_VALUE would wrap to Long.MIN_VALUE and the zero test would
            // stop working, so the call is refused instead.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The clone is taken only after the count is raised, so the stored pointer cannot be
            // freed between the check and the clone. The block receives the clone, not the stored
            // pointer.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reaches zero only if destroy ran while this block was executing. In that case
                // this call performs the deferred native free.
                cleanable.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        /**
         * Calls the native free for the stored handle inside uniffiRustCall, which supplies the
         * call-status out-parameter that the native function fills.
         */
        override fun run() {
            // A null pointer, as from the NoPointer constructor, makes this a no-op.
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_free_corecryptocontext(ptr, status)
                }
            }
        }
    }

    // Asks the native side for a new handle to the same context and returns it. Callers raise
    // callCounter first so the stored handle is still live while it is cloned.
    fun uniffiClonePointer(): Pointer {
        // For an instance built with NoPointer, the non-null assertion throws NullPointerException
        // before the native clone is reached.
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_clone_corecryptocontext(pointer!!, status)
        }
    }

    // Lowers the conversation id and the key package list, then lifts the native rust_buffer
    // result into a List<String>.
    @Throws(CoreCryptoException::class)override suspend fun `addClientsToConversation`(`conversationId`: ConversationId, `keyPackages`: List<KeyPackage>): List<String> {
        // Here callWithPointer wraps only the start of the native call. It returns the future
        // handle, the count drops, and only then does uniffiRustCallAsync poll the future. A
        // destroy during the wait is therefore not held back by this call.
        return uniffiRustCallAsync(
            callWithPointer {
                // Arguments are lowered inside the block, after the handle is cloned. A conversion
                // failure therefore still passes through the finally in callWithPointer and gives
                // the count back.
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

    // amountRequested is a UInt lowered by FfiConverterUInt, so values from 0 to 4294967295 can be
    // expressed. The key packages come back together in one rust_buffer and are lifted into a
    // list.
    @Throws(CoreCryptoException::class)override suspend fun `clientKeypackages`(`ciphersuite`: Ciphersuite, `credentialType`: CredentialType, `amountRequested`: kotlin.UInt): List<KeyPackage> {
        // Follows the same start-then-await order as addClientsToConversation: the count is held
        // only while the future is created.
        return uniffiRustCallAsync(
            callWithPointer {
                // The FFI matches arguments by position, so they must stay in this order: cloned
                // handle, ciphersuite, credential type, then amount.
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

    // The key bytes arrive in a rust_buffer, and FfiConverterByteArray.lift turns them into a
    // ByteArray once the future completes.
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

    // The count comes back as an unsigned 64-bit value, so the u64 poll, complete and free trio is
    // used and FfiConverterULong lifts the result to ULong.
    @Throws(CoreCryptoException::class)override suspend fun `clientValidKeypackagesCount`(`ciphersuite`: Ciphersuite, `credentialType`: CredentialType): kotlin.ULong {
        return uniffiRustCallAsync(
            callWithPointer {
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

    // Nothing is returned, so the void future trio and a Unit lift finish the call. A native
    // failure still surfaces as CoreCryptoException through ErrorHandler.
    @Throws(CoreCryptoException::class)override suspend fun `commitPendingProposals`(`conversationId`: ConversationId) {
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

    // The ciphersuite comes back in a rust_buffer rather than as a bare integer, and
    // FfiConverterTypeCiphersuite.lift decodes it.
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

    // Unlike the methods above, the whole uniffiRustCallAsync runs inside callWithPointer. The
    // count is therefore held until the epoch is lifted or an error is thrown, so destroy cannot
    // free the context during the await.
    @Throws(CoreCryptoException::class)
    override suspend fun `conversationEpoch`(`conversationId`: ConversationId): ULong {
        // This works only because callWithPointer is inline: the suspending call inside its block
        // suspends this method itself rather than a separate lambda.
        return callWithPointer {
            // The native method is invoked immediately with the cloned handle, and the future it
            // returns is the first argument here.
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_conversation_epoch(
                    it,
                    FfiConverterTypeConversationId.lower(`conversationId`),
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_u64(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_u64(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_u64(future) },
                // lift function
                { FfiConverterULong.lift(it) },
                // Error FFI converter
                CoreCryptoException.ErrorHandler,
            )
        }
    }

    // The answer travels as an i8, so the i8 future trio is used and FfiConverterBoolean.lift maps
    // it to Boolean. The count is held across the await.
    @Throws(CoreCryptoException::class)
    override suspend fun `conversationExists`(`conversationId`: ConversationId): Boolean {
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_conversation_exists(
                    it,
                    FfiConverterTypeConversationId.lower(`conversationId`),
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_i8(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_i8(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_i8(future) },
                // lift function
                { FfiConverterBoolean.lift(it) },
                // Error FFI converter
                CoreCryptoException.ErrorHandler,
            )
        }
    }

    // Lowers three arguments: the id, the creator's credential type and the configuration record.
    // Nothing is returned, so the void future trio is used.
    @Throws(CoreCryptoException::class)
    override suspend fun `createConversation`(`conversationId`: ConversationId, `creatorCredentialType`: CredentialType, `config`: ConversationConfiguration) {
        // Holding the count across the await keeps the native context alive until the creation
        // future has completed and been freed.
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_create_conversation(
                    it,
                    FfiConverterTypeConversationId.lower(`conversationId`),
                    FfiConverterTypeCredentialType.lower(`creatorCredentialType`),
                    FfiConverterTypeConversationConfiguration.lower(`config`),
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
    }

    // The payload bytes are lowered through FfiConverterByteArray. The structured result is lifted
    // from a rust_buffer by FfiConverterTypeDecryptedMessage.
    @Throws(CoreCryptoException::class)
    override suspend fun `decryptMessage`(`conversationId`: ConversationId, `payload`: ByteArray): DecryptedMessage {
        // The count covers the full decrypt, including the suspension while the future runs.
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_decrypt_message(
                    it,
                    FfiConverterTypeConversationId.lower(`conversationId`),
                    FfiConverterByteArray.lower(`payload`),
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterTypeDecryptedMessage.lift(it) },
                // Error FFI converter
                CoreCryptoException.ErrorHandler,
            )
        }
    }

    // Takes only a ciphersuite. Because the future is void, success is signalled by returning
    // normally and failure by a CoreCryptoException.
    @Throws(CoreCryptoException::class)
    override suspend fun `deleteStaleKeyPackages`(`ciphersuite`: Ciphersuite) {
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_delete_stale_key_packages(
                    it,
                    FfiConverterTypeCiphersuite.lower(`ciphersuite`),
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
    }

    // Same shape as deleteStaleKeyPackages, but keyed by conversation id. The count is held until
    // the void future completes.
    @Throws(CoreCryptoException::class)
    override suspend fun `disableHistorySharing`(`conversationId`: ConversationId) {
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_disable_history_sharing(
                    it,
                    FfiConverterTypeConversationId.lower(`conversationId`),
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
    }

    /**
     * See [CoreCrypto.e2eiConversationState].
     */
     @Throws(CoreCryptoException::class)
     override suspend fun `e2eiConversationState`(`conversationId`: ConversationId): E2eiConversationState {
        // The count is held across the await here too. The state value is lifted from a
        // rust_buffer by FfiConverterTypeE2eiConversationState.
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_conversation_state(
                    it,
                    FfiConverterTypeConversationId.lower(`conversationId`),
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterTypeE2eiConversationState.lift(it) },
                // Error FFI converter
                CoreCryptoException.ErrorHandler,
            )
        }
    }

    // The enrollment object is lowered by FfiConverterTypeE2eiEnrollment, and the resulting bytes
    // are lifted from a rust_buffer after the await, still inside the count.
    @Throws(CoreCryptoException::class)
    override suspend fun `e2eiEnrollmentStash`(`enrollment`: E2eiEnrollment): ByteArray {
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_enrollment_stash(
                    it,
                    FfiConverterTypeE2eiEnrollment.lower(`enrollment`),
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
    }

    // The result is an object rather than a buffer, so the pointer future trio is used.
    // FfiConverterTypeE2eiEnrollment.lift builds the Kotlin value from the returned native
    // pointer.
    @Throws(CoreCryptoException::class)
    override suspend fun `e2eiEnrollmentStashPop`(`handle`: ByteArray): E2eiEnrollment {
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_enrollment_stash_pop(
                    it,
                    FfiConverterByteArray.lower(`handle`),
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_pointer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_pointer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_pointer(future) },
                // lift function
                { FfiConverterTypeE2eiEnrollment.lift(it) },
                // Error FFI converter
                CoreCryptoException.ErrorHandler,
            )
        }
    }


    // Returns to the start-then-await order: the count covers only creating the future, and the i8
    // result is lifted to Boolean after the count is released.
    @Throws(CoreCryptoException::class)
    override suspend fun `e2eiIsEnabled`(`ciphersuite`: Ciphersuite) : kotlin.Boolean {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_is_enabled(
                    it,
                    FfiConverterTypeCiphersuite.lower(`ciphersuite`),
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_i8(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_i8(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_i8(future) },
            // lift function
            { FfiConverterBoolean.lift(it) },
            // Error FFI converter
            CoreCryptoException.ErrorHandler,
        )
    }
    

    
    // Takes no argument besides the cloned handle, and returns Boolean through the i8 future trio.
    @Throws(CoreCryptoException::class)
    override suspend fun `e2eiIsPkiEnvSetup`() : kotlin.Boolean {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_is_pki_env_setup(
                    it,
                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_i8(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_i8(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_i8(future) },
            // lift function
            { FfiConverterBoolean.lift(it) },
            // Error FFI converter
            CoreCryptoException.ErrorHandler,
        )
    }
    

    
    // nbKeyPackage may be null. FfiConverterOptionalUInt keeps null distinct from any count,
    // including 0. The certificate chain goes down as one string, and a list of strings comes back
    // through a rust_buffer.
    @Throws(CoreCryptoException::class)
    override suspend fun `e2eiMlsInitOnly`(`enrollment`: E2eiEnrollment, `certificateChain`: kotlin.String, `nbKeyPackage`: kotlin.UInt?) : List<kotlin.String> {
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_mls_init_only(
                it,
                FfiConverterTypeE2eiEnrollment.lower(`enrollment`),
                FfiConverterString.lower(`certificateChain`),
                FfiConverterOptionalUInt.lower(`nbKeyPackage`),
            )
        },
    { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
    { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
    { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
        { FfiConverterSequenceString.lift(it) },
    // Error FFI converter
    CoreCryptoException.ErrorHandler,
)
    }
    

    
    // team is optional and lowered by FfiConverterOptionalString, while displayName and handle are
    // required strings. expirySec is a UInt, so values up to 4294967295 seconds are accepted.
    @Throws(CoreCryptoException::class)
    override suspend fun `e2eiNewActivationEnrollment`(`displayName`: kotlin.String, `handle`: kotlin.String, `team`: kotlin.String?, `expirySec`: kotlin.UInt, `ciphersuite`: Ciphersuite) : E2eiEnrollment {
        // The enrollment comes back as a native object through the pointer future trio. The count
        // is held only while that future is created.
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_new_activation_enrollment(
                it,
                FfiConverterString.lower(`displayName`),
                FfiConverterString.lower(`handle`),
                FfiConverterOptionalString.lower(`team`),
                FfiConverterUInt.lower(`expirySec`),
                FfiConverterTypeCiphersuite.lower(`ciphersuite`),
            )
        },
    { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_pointer(future, callback, continuation) },
    { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_pointer(future, continuation) },
    { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_pointer(future) },
        { FfiConverterTypeE2eiEnrollment.lift(it) },
    // Error FFI converter
    CoreCryptoException.ErrorHandler,
)
    }
    

    
    // Same as e2eiNewActivationEnrollment with a leading clientId string. The FFI matches
    // arguments by position, so their order must follow the native function's parameters.
    @Throws(CoreCryptoException::class)
    override suspend fun `e2eiNewEnrollment`(`clientId`: kotlin.String, `displayName`: kotlin.String, `handle`: kotlin.String, `team`: kotlin.String?, `expirySec`: kotlin.UInt, `ciphersuite`: Ciphersuite) : E2eiEnrollment {
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_new_enrollment(
                it,
                FfiConverterString.lower(`clientId`),
                FfiConverterString.lower(`displayName`),
                FfiConverterString.lower(`handle`),
                FfiConverterOptionalString.lower(`team`),
                FfiConverterUInt.lower(`expirySec`),
                FfiConverterTypeCiphersuite.lower(`ciphersuite`),
            )
        },
    { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_pointer(future, callback, continuation) },
    { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_pointer(future, continuation) },
    { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_pointer(future) },
        { FfiConverterTypeE2eiEnrollment.lift(it) },
    // Error FFI converter
    CoreCryptoException.ErrorHandler,
)
    }
    

    
    // displayName and handle are optional here as well, each lowered by
    // FfiConverterOptionalString, so any of the three identity fields may be null.
    @Throws(CoreCryptoException::class)
    override suspend fun `e2eiNewRotateEnrollment`(`displayName`: kotlin.String?, `handle`: kotlin.String?, `team`: kotlin.String?, `expirySec`: kotlin.UInt, `ciphersuite`: Ciphersuite) : E2eiEnrollment {
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_new_rotate_enrollment(
                it,
                FfiConverterOptionalString.lower(`displayName`),
                FfiConverterOptionalString.lower(`handle`),
                FfiConverterOptionalString.lower(`team`),
                FfiConverterUInt.lower(`expirySec`),
                FfiConverterTypeCiphersuite.lower(`ciphersuite`),
            )
        },
    { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_pointer(future, callback, continuation) },
    { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_pointer(future, continuation) },
    { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_pointer(future) },
        { FfiConverterTypeE2eiEnrollment.lift(it) },
    // Error FFI converter
    CoreCryptoException.ErrorHandler,
)
    }
    


    // Expression body: the return type is inferred as Unit from the lift function. The count is
    // held only while the future is started.
    @Throws(CoreCryptoException::class)override suspend fun e2eiRegisterAcmeCa(trustAnchorPem: kotlin.String)
        = 
    uniffiRustCallAsync(
        callWithPointer {
    // trustAnchorPem is passed as a string through FfiConverterString. No parsing happens on the
    // Kotlin side.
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


    // The result is optional: FfiConverterOptionalTypeCrlRegistration.lift yields null when the
    // native buffer holds no value, and a CrlRegistration otherwise.
    @Throws(CoreCryptoException::class)override suspend fun e2eiRegisterCrl(crlDp: kotlin.String, crlDer: kotlin.ByteArray)
        : CrlRegistration? {
            return uniffiRustCallAsync(
        callWithPointer {
    // The distribution point string and the DER bytes are lowered in this one expression, in that
    // order.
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
    


    // Returns either null or a list of strings, both lifted from one rust_buffer by the optional
    // sequence converter.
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
    


    // Expression-bodied like e2eiRegisterAcmeCa, and it returns Unit once the void future
    // completes.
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


    // Same void, start-then-await shape as e2eiRotate, keyed by conversation id.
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


    // The message bytes are lowered with FfiConverterByteArray, and the encrypted bytes are lifted
    // back from a rust_buffer.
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
    


    // keyLength is a UInt. The key is returned as a native object, so the pointer future trio and
    // FfiConverterTypeSecretKey.lift are used rather than a byte buffer.
    @Throws(CoreCryptoException::class)override suspend fun exportSecretKey(conversationId: ConversationId, keyLength: kotlin.UInt)
        : SecretKey {
            return uniffiRustCallAsync(
        callWithPointer {
    UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_export_secret_key(
        it,
        FfiConverterTypeConversationId.lower(conversationId),FfiConverterUInt.lower(keyLength),
        
    )
},
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_pointer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_pointer(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_pointer(future) },
        // lift function
        { FfiConverterTypeSecretKey.lift(it) },
        
        // Error FFI converter
        CoreCryptoException.ErrorHandler,
    )
        }
    


    // The ids come back in one rust_buffer and are lifted into a List<ClientId>. The lift type is
    // not optional, so the result is never null.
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
    


    // There is no declared return type; it is inferred as Unit through callWithPointer from the
    // lift. Without @Throws, the Java signature declares no CoreCryptoException, although
    // ErrorHandler failures still propagate.
    override suspend fun markConversationAsChildOf(
        `childId`: ConversationId,
        `parentId`: ConversationId,
    ) =
        callWithPointer {
            // Both ids use the same converter, so their order alone tells them apart: child first,
            // then parent. The count is held across the await.
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_mark_conversation_as_child_of(
                    it,
                    FfiConverterTypeConversationId.lower(`childId`),
                    FfiConverterTypeConversationId.lower(`parentId`),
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

    // The Welcome and the CustomConfiguration are lowered, and the result is lifted from a
    // rust_buffer by FfiConverterTypeWelcomeBundle.
    override suspend fun processWelcomeMessage(
        `welcomeMessage`: Welcome,
        `customConfiguration`: CustomConfiguration,
    ): WelcomeBundle =
        callWithPointer {
            // Runs inside callWithPointer, so the count lasts until the bundle is lifted.
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_process_welcome_message(
                    it,
                    FfiConverterTypeWelcome.lower(`welcomeMessage`),
                    FfiConverterTypeCustomConfiguration.lower(`customConfiguration`),
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterTypeWelcomeBundle.lift(it) },
                // Error FFI converter
                CoreCryptoException.ErrorHandler,
            )
        }

    // The key is returned as a native object through the pointer future trio, with the count held
    // across the await.
    override suspend fun getExternalSender(
        `conversationId`: ConversationId,
    ): ExternalSenderKey =
        callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_get_external_sender(
                    it,
                    FfiConverterTypeConversationId.lower(`conversationId`),
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_pointer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_pointer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_pointer(future) },
                // lift function
                { FfiConverterTypeExternalSenderKey.lift(it) },
                // Error FFI converter
                CoreCryptoException.ErrorHandler,
            )
        }

    // Lowers three inputs. The WelcomeBundle result is lifted by the same converter that
    // processWelcomeMessage uses.
    override suspend fun joinByExternalCommit(
        `groupInfo`: GroupInfo,
        `customConfiguration`: CustomConfiguration,
        `credentialType`: CredentialType,
    ): WelcomeBundle =
        callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_join_by_external_commit(
                    it,
                    FfiConverterTypeGroupInfo.lower(`groupInfo`),
                    FfiConverterTypeCustomConfiguration.lower(`customConfiguration`),
                    FfiConverterTypeCredentialType.lower(`credentialType`),
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterTypeWelcomeBundle.lift(it) },
                // Error FFI converter
                CoreCryptoException.ErrorHandler,
            )
        }

    // ciphersuites is lowered as a sequence, and nbKeyPackage uses the optional UInt converter, so
    // null and 0 reach the native side as different values.
    override suspend fun mlsInit(
        `clientId`: ClientId,
        `ciphersuites`: List<Ciphersuite>,
        `nbKeyPackage`: UInt?,
    ) =
        callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_mls_init(
                    it,
                    FfiConverterTypeClientId.lower(`clientId`),
                    FfiConverterSequenceTypeCiphersuite.lower(`ciphersuites`),
                    FfiConverterOptionalUInt.lower(`nbKeyPackage`),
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

    // deviceIds is lowered as a ClientId sequence, and the identities come back as a list in one
    // rust_buffer.
    override suspend fun getDeviceIdentities(
        `conversationId`: ConversationId,
        `deviceIds`: List<ClientId>,
    ): List<WireIdentity> =
        callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_get_device_identities(
                    it,
                    FfiConverterTypeConversationId.lower(`conversationId`),
                    FfiConverterSequenceTypeClientId.lower(`deviceIds`),
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterSequenceTypeWireIdentity.lift(it) },
                // Error FFI converter
                CoreCryptoException.ErrorHandler,
            )
        }

    // userIds goes down as a string sequence. The result, a map from string to identity list, is
    // lifted by FfiConverterMapStringSequenceTypeWireIdentity.
    override suspend fun getUserIdentities(
        `conversationId`: ConversationId,
        `userIds`: List<String>,
    ): Map<String, List<WireIdentity>> =
        callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_get_user_identities(
                    it,
                    FfiConverterTypeConversationId.lower(`conversationId`),
                    FfiConverterSequenceString.lower(`userIds`),
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterMapStringSequenceTypeWireIdentity.lift(it) },
                // Error FFI converter
                CoreCryptoException.ErrorHandler,
            )
        }

    // Null means the native side returned no value. FfiConverterOptionalByteArray keeps that apart
    // from an empty array, which would be a non-null result.
    override suspend fun getData(): ByteArray? =
        callWithPointer {
            // The native call takes the cloned handle as its only argument.
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_get_data(
                    it
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterOptionalByteArray.lift(it) },
                // Error FFI converter
                CoreCryptoException.ErrorHandler,
            )
        }

    // Proteus operations (cryptobox migration, encrypt and decrypt, fingerprints and init).
    // Each call takes a reference on the native object, runs the Rust call, and releases it.
    /**
     * Migrate Cryptobox sessions to Proteus sessions
     */
    @Throws(CoreCryptoException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")override suspend fun `proteusCryptoboxMigrate`(`path`: kotlin.String)
        {
            // The result is void. The count is dropped as soon as the future exists, before it
            // completes.
            return uniffiRustCallAsync(
                callWithPointer {
    // path is lowered as a string, and the Kotlin side does not check it before the native call.
    UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_cryptobox_migrate(
                        it,
                        FfiConverterString.lower(`path`),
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
        

    
    /**
     * Decrypt a proteus message for a session
     *
     * # Parameters
     * * `session_id` - identifier of the session
     * * `ciphertext` - ciphertext bytes to decrypt
     *
     * # Return type
     * Plaintext bytes
     */
    @Throws(CoreCryptoException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")override suspend fun `proteusDecrypt`(`sessionId`: kotlin.String, `ciphertext`: kotlin.ByteArray): kotlin.ByteArray {
            // The decrypted bytes come back in a rust_buffer and are lifted with
            // FfiConverterByteArray after the count has been released.
            return uniffiRustCallAsync(
                callWithPointer {
    // sessionId and ciphertext are lowered in parameter order on a single line; the positional FFI
    // call depends on that order.
    UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_decrypt(
                        it,
                        FfiConverterString.lower(`sessionId`),FfiConverterByteArray.lower(`ciphertext`),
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
        

    
    /**
     * Encrypt a proteus message for a session
     *
     * # Parameters
     * * `session_id` - identifier of the session
     * * `plaintext` - plaintext payload to encrypt
     *
     * # Return type
     * Ciphertext
     */
    @Throws(CoreCryptoException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")override suspend fun `proteusEncrypt`(`sessionId`: kotlin.String, `plaintext`: kotlin.ByteArray): kotlin.ByteArray {
            // Mirrors proteusDecrypt: a string and bytes go down, and bytes come back through the
            // rust_buffer trio.
            return uniffiRustCallAsync(
                callWithPointer {
    UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_encrypt(
                        it,
                        FfiConverterString.lower(`sessionId`),FfiConverterByteArray.lower(`plaintext`),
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
        

    
    /**
     * Batch encryption for proteus messages
     *
     * # Parameters
     * * `sessions` - a list of session ids
     * * `plaintext` - the common payload to encrypt for all sessions
     *
     * # Return type
     * Ciphertexts, indexed by session id
     */
    @Throws(CoreCryptoException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")override suspend fun `proteusEncryptBatched`(`sessions`: List<kotlin.String>, `plaintext`: kotlin.ByteArray): Map<kotlin.String, kotlin.ByteArray> {
            // The result map is lifted from one rust_buffer by FfiConverterMapStringByteArray,
            // with String keys and ByteArray values per the lift type.
            return uniffiRustCallAsync(
                callWithPointer {
    // sessions is lowered as a string sequence; an empty list is still sent, as a sequence with no
    // elements.
    UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_encrypt_batched(
                        it,
                        FfiConverterSequenceString.lower(`sessions`),FfiConverterByteArray.lower(`plaintext`),
                        )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterMapStringByteArray.lift(it) },
                
                // Error FFI converter
                CoreCryptoException.ErrorHandler,
            )
        }
        

    
    /**
     * Get the local Proteus identity public key fingerprint
     *
     * # Return type
     * fingerprint data
     */
    @Throws(CoreCryptoException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")override suspend fun `proteusFingerprint`(): kotlin.String {
            // The fingerprint is a String lifted from a rust_buffer; only the cloned handle is
            // passed.
            return uniffiRustCallAsync(
                callWithPointer {
    UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_fingerprint(
                        it,
                        )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterString.lift(it) },
                
                // Error FFI converter
                CoreCryptoException.ErrorHandler,
            )
        }
        

    
    /**
     * Get the fingerprint of the local Proteus public key for a given session.
     */
    @Throws(CoreCryptoException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")override suspend fun `proteusFingerprintLocal`(`sessionId`: kotlin.String): kotlin.String {
            // Same as proteusFingerprint, with a session id lowered as a string.
            return uniffiRustCallAsync(
                callWithPointer {
    UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_fingerprint_local(
                        it,
                        FfiConverterString.lower(`sessionId`),
                        )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterString.lift(it) },
                
                // Error FFI converter
                CoreCryptoException.ErrorHandler,
            )
        }
        

    
    /**
     * Get the Proteus identity public key fingerprint from a prekey
     *
     * # Parameters
     * * `prekey` - prekey bundle bytes
     *
     * # Return type
     * fingerprint data
     */
    @Throws(CoreCryptoException::class)override fun `proteusFingerprintPrekeybundle`(`prekey`: kotlin.ByteArray): kotlin.String {
            // This is not a suspend function. The native call runs on the calling thread and the
            // count is held for its whole duration. The returned buffer is lifted to a String
            // after callWithPointer has released the count.
            return FfiConverterString.lift(
    callWithPointer {
    // uniffiRustCallWithError supplies the status out-parameter and turns a failed status into an
    // exception using the handler passed to it.
    uniffiRustCallWithError(CoreCryptoException) { _status ->
    UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_fingerprint_prekeybundle(
                it,
                FfiConverterByteArray.lower(`prekey`),_status)
}
    }
    )
    }
    
    

    
    /**
     * Get the fingerprint of the remote Proteus public key for a given session.
     */
    @Throws(CoreCryptoException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")override suspend fun `proteusFingerprintRemote`(`sessionId`: kotlin.String): kotlin.String {
            // Remote counterpart of proteusFingerprintLocal, with the same conversion and the same
            // future trio.
            return uniffiRustCallAsync(
                callWithPointer {
    UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_fingerprint_remote(
                        it,
                        FfiConverterString.lower(`sessionId`),
                        )
                },
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterString.lift(it) },
                
                // Error FFI converter
                CoreCryptoException.ErrorHandler,
            )
        }
        

    
    /**
     * Initialize the proteus context
     */
    @Throws(CoreCryptoException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")override suspend fun `proteusInit`()
        {
        // The poll, complete and free functions must all carry the suffix that matches the native
        // return type (void here). A mismatched trio would read the future's result as the wrong
        // type.
            // This returns nothing, so the void future variants and a Unit lift are used, as in
            // proteusCryptoboxMigrate.
            return uniffiRustCallAsync(
                callWithPointer {
    // The cloned handle is the only argument.
    UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_init(
                        it,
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
        
    // The prekey bytes are lifted from a rust_buffer after the count is released, since only the
    // start runs inside callWithPointer.
    @Throws(CoreCryptoException::class)
    override suspend fun `proteusLastResortPrekey`(): ByteArray {
        return uniffiRustCallAsync(
            callWithPointer {
                // thisPtr names the handle cloned by callWithPointer; it is the same value the
                // other methods receive as it.
                thisPtr -> UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_last_resort_prekey(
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
            { FfiConverterByteArray.lift(it) },
            CoreCryptoException.ErrorHandler,
        )
    }

    // Synchronous like proteusFingerprintPrekeybundle. The id is lifted to UShort by
    // FfiConverterUShort after the count is released.
    @Throws(CoreCryptoException::class)
    override fun `proteusLastResortPrekeyId`(): UShort {
        return FfiConverterUShort.lift(
            callWithPointer {
                // The native function fills the status out-parameter, and ErrorHandler turns an
                // error status into CoreCryptoException before any lift happens.
                uniffiRustCallWithError(CoreCryptoException.ErrorHandler) { _status ->
                    UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_last_resort_prekey_id(
                        it,
                        _status,
                    )
                }
            }
        )
    }

    // prekeyId is a UShort, so ids range from 0 to 65535. It is lowered by FfiConverterUShort, and
    // the new prekey comes back as bytes.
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
                UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation)
            },
            { future, continuation -> 
                UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation)
            },
            { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
            { FfiConverterByteArray.lift(it) },
            CoreCryptoException.ErrorHandler,
        )
    }

    // The bundle is lifted from a rust_buffer by FfiConverterTypeProteusAutoPrekeyBundle.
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

    // The result is void, and no argument is passed besides the handle.
    @Throws(CoreCryptoException::class)
    override suspend fun `proteusReloadSessions`() {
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

    // sessionId is lowered as a string, and completion is signalled through the void future.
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

    // Returns Boolean through the i8 trio, as conversationExists does, but here the count is
    // released before the await.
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

    // The envelope bytes go down with the session id, and the resulting bytes come back through a
    // rust_buffer.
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
                UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation)
            },
            { future, continuation -> 
                UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation)
            },
            { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
            { FfiConverterByteArray.lift(it) },
            CoreCryptoException.ErrorHandler,
        )
    }


    // The methods below take a count, start the native future, drop the count, then await the
    // future. The count covers only the synchronous start of the call, not the wait for its
    // result.
    /**
     * Creates a Proteus session from a Proteus prekey
     */
    @Throws(CoreCryptoException::class) override suspend fun `proteusSessionFromPrekey`(`sessionId`: kotlin.String, `prekey`: kotlin.ByteArray)
    {
        // Suspend call, so we need to increment the handle counter for this op.
        do {
            // The same guard as callWithPointer, written out inline. The failure message uses
            // this::class.simpleName.
            val c = this.callCounter.get()
            // Zero means the context was already released, so no handle may be cloned.
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            // Refuses an increment that would wrap past Long.MAX_VALUE and defeat the zero check.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))

        // try is an expression here, so future receives the value returned by the native start
        // function: the handle of the pending native future.
        val future = try
        {
            // Cloning inside the try means a failed clone still reaches the finally and gives back
            // the count taken above.
            val thisPtr = uniffiClonePointer()
        UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_session_from_prekey(
            thisPtr,
            FfiConverterString.lower(`sessionId`),FfiConverterByteArray.lower(`prekey`),
                )

        }
        finally
        {
            // Decrement the handle counter now that we're done with the call.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Runs the deferred native free only when destroy happened during the start call.
                cleanable.clean()
            }
        }

        // Awaits the future after the count has been released, so this method holds no count while
        // suspended. The void trio and a Unit lift finish the call.
        return uniffiRustCallAsync(
            future,
            { future_pl, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_void(future_pl, callback, continuation) },
            { future_pl, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_void(future_pl, continuation) },
            { future_pl -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_void(future_pl) },
            // lift function
            { Unit },
            CoreCryptoException.ErrorHandler,
        )
    }
    
    
    /**
     * Saves the session with the given id into the keystore.
     */
    @Throws(CoreCryptoException::class) override suspend fun `proteusSessionSave`(`sessionId`: kotlin.String)
    {
        // Suspend call, so we need to increment the handle counter for this op.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))

        // The save call only starts a future here; its outcome is known only from the await below.
        val future = try
        {
            // A fresh clone per call keeps the stored pointer out of the native method.
            val thisPtr = uniffiClonePointer()
        UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_session_save(
            thisPtr,
            FfiConverterString.lower(`sessionId`),
                )

        }
        finally
        {
            // Decrement the handle counter now that we're done with the call.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reaches zero only if destroy ran while the save was being started.
                cleanable.clean()
            }
        }

        // Completes as a void future. Failures surface from this await through ErrorHandler, after
        // the count has already been released.
        return uniffiRustCallAsync(
            future,
            { future_pl, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_void(future_pl, callback, continuation) },
            { future_pl, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_void(future_pl, continuation) },
            { future_pl -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_void(future_pl) },
            // lift function
            { Unit },
            CoreCryptoException.ErrorHandler,
        )
    }
    
    
    /**
     * Generates `len` random bytes
     */
    @Throws(CoreCryptoException::class) override suspend fun `randomBytes`(`len`: kotlin.UInt): kotlin.ByteArray
    {
        // Suspend call, so we need to increment the handle counter for this op.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))

        // len is lowered as a UInt, so requests up to 4294967295 bytes can be expressed. A len of
        // 0 is passed through unchanged.
        val future = try
        {
            val thisPtr = uniffiClonePointer()
        UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_random_bytes(
            thisPtr,
            FfiConverterUInt.lower(`len`),
                )

        }
        finally
        {
            // Decrement the handle counter now that we're done with the call.
            if (this.callCounter.decrementAndGet() == 0L) {
                // The free here happens only when destroy raced with the start call.
                cleanable.clean()
            }
        }

        // The random bytes arrive through the rust_buffer trio and are lifted by
        // FfiConverterByteArray.
        return uniffiRustCallAsync(
            future,
            { future_pl, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future_pl, callback, continuation) },
            { future_pl, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future_pl, continuation) },
            { future_pl -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future_pl) },
            // lift function
            { FfiConverterByteArray.lift(it) },
            CoreCryptoException.ErrorHandler,
        )
    }
    
    
    // Follows the same manual count pattern. The conversation id and the client list are lowered
    // while the count is held.
    @Throws(CoreCryptoException::class) override suspend fun `removeClientsFromConversation`(`conversationId`: ConversationId, `clients`: List<ClientId>)
    {
        // Suspend call, so we need to increment the handle counter for this op.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))

        val future = try
        {
            val thisPtr = uniffiClonePointer()
        // Lowering the client list happens inside the try, so a conversion failure also returns
        // the count.
        UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_remove_clients_from_conversation(
            thisPtr,
            FfiConverterTypeConversationId.lower(`conversationId`),FfiConverterSequenceTypeClientId.lower(`clients`),
                )

        }
        finally
        {
            // Decrement the handle counter now that we're done with the call.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }

        // Completes as a void future after the count has been released.
        return uniffiRustCallAsync(
            future,
            { future_pl, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_void(future_pl, callback, continuation) },
            { future_pl, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_void(future_pl, continuation) },
            { future_pl -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_void(future_pl) },
            // lift function
            { Unit },
            CoreCryptoException.ErrorHandler,
        )
    }
    
    
    /**
     * Saves the X509 credential for the given enrollment and certificate chain
     */
    @Throws(CoreCryptoException::class) override suspend fun `saveX509Credential`(`enrollment`: E2eiEnrollment, `certificateChain`: kotlin.String): List<kotlin.String>
    {
        // Suspend call, so we need to increment the handle counter for this op.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))

        // The enrollment object and the certificate chain string are lowered while the count is
        // held.
        val future = try
        {
            val thisPtr = uniffiClonePointer()
        UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_save_x509_credential(
            thisPtr,
            FfiConverterTypeE2eiEnrollment.lower(`enrollment`),FfiConverterString.lower(`certificateChain`),
                )

        }
        finally
        {
            // Decrement the handle counter now that we're done with the call.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }

        // The list of strings is lifted from a rust_buffer once the future completes.
        return uniffiRustCallAsync(
            future,
            { future_pl, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future_pl, callback, continuation) },
            { future_pl, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future_pl, continuation) },
            { future_pl -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future_pl) },
            // lift function
            { FfiConverterSequenceString.lift(it) },
            CoreCryptoException.ErrorHandler,
        )
    }
    
    
    /**
     * Stores an arbitrary byte sequence in the keystore.
     */
    @Throws(CoreCryptoException::class) override suspend fun `setData`(`data`: kotlin.ByteArray)
    {
        // Suspend call, so we need to increment the handle counter for this op.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))

        // The data bytes are lowered inside the try, so a failed conversion still releases the
        // count.
        val future = try
        {
            val thisPtr = uniffiClonePointer()
        UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_set_data(
            thisPtr,
            FfiConverterByteArray.lower(`data`),
                )

        }
        finally
        {
            // Decrement the handle counter now that we're done with the call.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }

        // Completes as a void future; a failure comes back as CoreCryptoException from this await.
        return uniffiRustCallAsync(
            future,
            { future_pl, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_void(future_pl, callback, continuation) },
            { future_pl, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_void(future_pl, continuation) },
            { future_pl -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_void(future_pl) },
            // lift function
            { Unit },
            CoreCryptoException.ErrorHandler,
        )
    }
    
    
    /**
     * Updates the keying material of the conversation
     */
    @Throws(CoreCryptoException::class) override suspend fun `updateKeyingMaterial`(`conversationId`: ConversationId)
    {
        // Suspend call, so we need to increment the handle counter for this op.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))

        // Only the conversation id is lowered; the call returns the handle of a pending future.
        val future = try
        {
            val thisPtr = uniffiClonePointer()
        UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_update_keying_material(
            thisPtr,
            FfiConverterTypeConversationId.lower(`conversationId`),
                )

        }
        finally
        {
            // Decrement the handle counter now that we're done with the call.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }

        // Completes as a void future after the count has been released.
        return uniffiRustCallAsync(
            future,
            { future_pl, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_void(future_pl, callback, continuation) },
            { future_pl, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_void(future_pl, continuation) },
            { future_pl -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_void(future_pl) },
            // lift function
            { Unit },
            CoreCryptoException.ErrorHandler,
        )
    }
    
    
    /**
     * Wipes a conversation
     */
    @Throws(CoreCryptoException::class) override suspend fun `wipeConversation`(`conversationId`: ConversationId)
    {
        // Suspend call, so we need to increment the handle counter for this op.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))

        // Same start-inside-try shape; the id is lowered after the handle is cloned.
        val future = try
        {
            val thisPtr = uniffiClonePointer()
        UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_wipe_conversation(
            thisPtr,
            FfiConverterTypeConversationId.lower(`conversationId`),
                )

        }
        finally
        {
            // Decrement the handle counter now that we're done with the call.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }

        // Completes as a void future; the wipe's outcome surfaces only from this await.
        return uniffiRustCallAsync(
            future,
            { future_pl, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_void(future_pl, callback, continuation) },
            { future_pl, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_void(future_pl, continuation) },
            { future_pl -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_void(future_pl) },
            // lift function
            { Unit },
            CoreCryptoException.ErrorHandler,
        )
    }
    

    // Declares an empty companion, so CoreCryptoContext.Companion exists as a named object even
    // though this class gives it no members.
    companion object
}
