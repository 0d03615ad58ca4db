/*
 * Wraps a native Rust object, reached through a JNA Pointer, as a Kotlin class whose methods
 * forward to exported C functions on UniffiLib.INSTANCE. Every public method goes through
 * callWithPointer. It raises an atomic call count, hands a freshly cloned pointer to the native
 * call, and lowers the count afterward; whichever step drops the count to zero calls the
 * registered cleaner, which frees the native object. destroy and close drop the initial reference
 * held since construction, so the object is freed once it is destroyed and no call is still
 * running. Arguments are converted with FfiConverter lower functions before crossing, and results
 * come back through the matching lift. Most methods are suspend and drive a Rust future through
 * poll, complete and free functions chosen by result type, while two are plain blocking calls.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Open so subclasses can override it; as both Disposable and AutoCloseable it can be released by
 * destroy or by Kotlin's use block, and both routes end in the same single-shot destroy logic.
 */
open class CoreCrypto : Disposable, AutoCloseable, CoreCryptoInterface {

    /**
     * Takes the pointer as owned: the cleaner registered below frees it through the Rust free
     * function, so wrapping the same pointer in a second instance would free it twice.
     */
    constructor(pointer: Pointer) {
        this.pointer = pointer
        // Registering here ties a cleanup action to this instance; cleanable.clean() is what both
        // destroy and callWithPointer invoke when the count reaches zero.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        // A null pointer marks a placeholder with no native object; any method that reaches
        // uniffiClonePointer then fails on pointer!! with a NullPointerException.
        this.pointer = null
        // pointer was set to null on the line above, so the registered action's let block is
        // skipped and cleaning this instance never calls the Rust free function.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * Null only for instances made with the NoPointer constructor; it is a val and never
     * reassigned, so callCounter, not this field, tracks whether the native object is still alive.
     */
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    /**
     * Makes the initial reference releasable at most once; a second destroy or close leaves the
     * counter untouched, so repeated calls cannot push the count below an active caller's
     * increment.
     */
    private val wasDestroyed = AtomicBoolean(false)
    /**
     * Starts at 1 for the reference held by the object itself, and each running call adds 1.
     * Example: an idle object is at 1 and one running call makes it 2. If destroy runs during that
     * call, the count drops to 1, and the call's finally block drops it to 0 and cleans, so the
     * native object outlives the call but no longer.
     */
    private val callCounter = AtomicLong(1)

    /**
     * Because clean runs only at zero, destroying while calls are running defers the free to
     * whichever call finishes last; once the count is 0, callWithPointer rejects every new call
     * with IllegalStateException.
     */
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reached only when no call is running; the cleaner's action then calls the Rust
                // free function for a real pointer and does nothing for a placeholder.
                cleanable.clean()
            }
        }
    }

    /**
     * Synchronized serializes concurrent close calls on this instance's monitor; the compareAndSet
     * in destroy already limits the release to one time on its own.
     */
    @Synchronized
    override fun close() {
        // close adds nothing beyond destroy, so calling both, or either one twice, still releases
        // the object once.
        this.destroy()
    }

    /**
     * Inline, so a suspending call inside block runs within this try/finally. The count therefore
     * stays raised across the suspension until the Rust future completes or fails, and exceptions
     * from block still propagate after the decrement.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // Reads, checks, then compareAndSet in a loop. If another thread changed the count
            // between get and compareAndSet, the set fails and the checks repeat on the new value,
            // so an increment can never revive a count that already reached 0.
            val c = this.callCounter.get()
            // 0 means the object was destroyed and every call has finished, so cleanable.clean()
            // has run or is running and the pointer must not be used.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Stopping at Long.MAX_VALUE keeps c + 1 from wrapping to a negative value, which
            // would break the zero test that decides when to free.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // Each call receives a new pointer cloned through the Rust clone function, not the
            // stored pointer itself; if cloning or the block throws, the finally block still
            // undoes the increment.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // True when this call was the last holder after a concurrent destroy, so the free
                // happens here rather than in destroy.
                cleanable.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        /**
         * Invoked through the cleaner; it wraps the Rust free function in uniffiRustCall, which
         * supplies the status argument.
         */
        override fun run() {
            // The let skips the free for placeholder instances, whose pointer is null.
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_free_corecrypto(ptr, status)
                }
            }
        }
    }
    
    /**
     * Asks Rust for a second handle to the same object through the clone function; pointer!! makes
     * this throw NullPointerException on a placeholder. Being public, calling it directly skips
     * the call counter.
     */
    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_clone_corecrypto(pointer!!, status)
        }
    }

    
    /**
     * Shows the pattern shared by the suspend methods below. The arguments are lowered and passed
     * with the cloned pointer to a Rust function whose result is handed to uniffiRustCallAsync as
     * the future. The poll, complete and free functions are the rust_buffer variants because the
     * result travels as a buffer, which FfiConverterByteArray.lift turns into a ByteArray.
     * Failures go to CoreCryptoException.ErrorHandler.
     */
    @Throws(CoreCryptoException::class) override suspend fun `clientPublicKey`(`ciphersuite`: Ciphersuite, `credentialType`: CredentialType): ByteArray {
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecrypto_client_public_key(
                    it,
                    FfiConverterTypeCiphersuite.lower(`ciphersuite`),FfiConverterTypeCredentialType.lower(`credentialType`),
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

    
    /**
     * Gets its Ciphersuite through the rust_buffer future functions, even though the result is a
     * Ciphersuite rather than raw bytes; FfiConverterTypeCiphersuite.lift rebuilds it.
     */
    @Throws(CoreCryptoException::class) override suspend fun `conversationCiphersuite`(`conversationId`: ConversationId): Ciphersuite {
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecrypto_conversation_ciphersuite(
                    it,
                    FfiConverterTypeConversationId.lower(`conversationId`),
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterTypeCiphersuite.lift(it) },
                // Error FFI converter
                CoreCryptoException.ErrorHandler,
            )
        }
    }

    
    /**
     * The only method here that uses the u64 future functions; the unsigned 64-bit result is
     * lifted into a ULong without passing through a buffer.
     */
    @Throws(CoreCryptoException::class) override suspend fun `conversationEpoch`(`conversationId`: ConversationId): ULong {
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecrypto_conversation_epoch(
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

    
    /**
     * Boolean results travel as i8 futures and FfiConverterBoolean.lift maps the byte back; the
     * same trio recurs in e2eiIsEnabled, e2eiIsPkiEnvSetup, isHistorySharingEnabled and
     * proteusSessionExists.
     */
    @Throws(CoreCryptoException::class) override suspend fun `conversationExists`(`conversationId`: ConversationId): Boolean {
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecrypto_conversation_exists(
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

    
    /**
     * Follows the same i8-to-Boolean path as conversationExists, keyed by a lowered Ciphersuite
     * instead of a ConversationId.
     */
    @Throws(CoreCryptoException::class) override suspend fun `e2eiIsEnabled`(`ciphersuite`: Ciphersuite): Boolean {
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecrypto_e2ei_is_enabled(
                    it,
                    FfiConverterTypeCiphersuite.lower(`ciphersuite`),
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

    
    /**
     * Unlike the other methods, it declares no CoreCryptoException and passes
     * UniffiNullRustCallStatusErrorHandler as its error converter; it sends no arguments besides
     * the pointer.
     */
    override suspend fun `e2eiIsPkiEnvSetup`(): Boolean {
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecrypto_e2ei_is_pki_env_setup(
                    it,
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_i8(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_i8(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_i8(future) },
                // lift function
                { FfiConverterBoolean.lift(it) },
                // Error FFI converter
                UniffiNullRustCallStatusErrorHandler,
            )
        }
    }

    
    /**
     * keyLength is lowered as a UInt, so it ranges from 0 to 4294967295; the key bytes come back
     * through the rust_buffer future and FfiConverterByteArray.lift.
     */
    @Throws(CoreCryptoException::class) override suspend fun `exportSecretKey`(`conversationId`: ConversationId, `keyLength`: UInt): ByteArray {
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecrypto_export_secret_key(
                    it,
                    FfiConverterTypeConversationId.lower(`conversationId`),FfiConverterUInt.lower(`keyLength`),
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

    
    /**
     * The whole list is lifted from one buffer by FfiConverterSequenceTypeClientId, the same
     * converter getDeviceIdentities uses to lower its ClientId list.
     */
    @Throws(CoreCryptoException::class) override suspend fun `getClientIds`(`conversationId`: ConversationId): List<ClientId> {
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecrypto_get_client_ids(
                    it,
                    FfiConverterTypeConversationId.lower(`conversationId`),
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterSequenceTypeClientId.lift(it) },
                // Error FFI converter
                CoreCryptoException.ErrorHandler,
            )
        }
    }

    
    /**
     * Both the conversation id and the device id list are lowered and passed, in parameter order,
     * after the pointer; the reply is one buffer lifted into a List of WireIdentity.
     */
    @Throws(CoreCryptoException::class) override suspend fun `getDeviceIdentities`(`conversationId`: ConversationId, `deviceIds`: List<ClientId>): List<WireIdentity> {
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecrypto_get_device_identities(
                    it,
                    FfiConverterTypeConversationId.lower(`conversationId`),FfiConverterSequenceTypeClientId.lower(`deviceIds`),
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
    }

    
    /**
     * Follows the same buffer-to-ByteArray path as clientPublicKey, keyed by a conversation id.
     */
    @Throws(CoreCryptoException::class) override suspend fun `getExternalSender`(`conversationId`: ConversationId): ByteArray {
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecrypto_get_external_sender(
                    it,
                    FfiConverterTypeConversationId.lower(`conversationId`),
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

    
    /**
     * The user id list is lowered with FfiConverterSequenceString. The reply, a map from string to
     * a list of WireIdentity, arrives in a single buffer and is lifted by
     * FfiConverterMapStringSequenceTypeWireIdentity.
     */
    @Throws(CoreCryptoException::class) override suspend fun `getUserIdentities`(`conversationId`: ConversationId, `userIds`: List<kotlin.String>): Map<kotlin.String, List<WireIdentity>> {
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecrypto_get_user_identities(
                    it,
                    FfiConverterTypeConversationId.lower(`conversationId`),FfiConverterSequenceString.lower(`userIds`),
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
    }

    
    /**
     * Follows the i8-to-Boolean path of conversationExists for a single conversation id.
     */
    @Throws(CoreCryptoException::class) override suspend fun `isHistorySharingEnabled`(`conversationId`: ConversationId): Boolean {
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecrypto_is_history_sharing_enabled(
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

    
    /**
     * Sends only the cloned pointer; the string result comes back through the buffer functions and
     * FfiConverterString.lift.
     */
    @Throws(CoreCryptoException::class) override suspend fun `proteusFingerprint`(): String {
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecrypto_proteus_fingerprint(
                    it,
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterString.lift(it) },
                // Error FFI converter
                CoreCryptoException.ErrorHandler,
            )
        }
    }

    
    /**
     * sessionId is lowered with FfiConverterString, and the fingerprint string is lifted from the
     * returned buffer, as in proteusFingerprint.
     */
    @Throws(CoreCryptoException::class) override suspend fun `proteusFingerprintLocal`(`sessionId`: kotlin.String): String {
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecrypto_proteus_fingerprint_local(
                    it,
                    FfiConverterString.lower(`sessionId`),
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterString.lift(it) },
                // Error FFI converter
                CoreCryptoException.ErrorHandler,
            )
        }
    }

    /**
     * Blocking, not suspend: uniffiRustCallWithError runs the Rust function on the calling thread
     * with a status argument passed last, and it is given CoreCryptoException.ErrorHandler for
     * failures.
     */
    @Throws(CoreCryptoException::class) override fun `proteusFingerprintPrekeybundle`(`prekey`: ByteArray): kotlin.String {
        return callWithPointer {
            uniffiRustCallWithError(CoreCryptoException.ErrorHandler) { _status ->
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecrypto_proteus_fingerprint_prekeybundle(
                    it,
                    FfiConverterByteArray.lower(`prekey`),_status)
            }
        }.let {
            // Lifting happens in let after callWithPointer has returned, so the call count is
            // already lowered while the string is built from the returned value.
            FfiConverterString.lift(it)
        }
    }

    
    /**
     * Same shape as proteusFingerprintLocal, but it calls the remote fingerprint Rust function for
     * the given session id.
     */
    @Throws(CoreCryptoException::class) override suspend fun `proteusFingerprintRemote`(`sessionId`: kotlin.String): String {
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecrypto_proteus_fingerprint_remote(
                    it,
                    FfiConverterString.lower(`sessionId`),
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterString.lift(it) },
                // Error FFI converter
                CoreCryptoException.ErrorHandler,
            )
        }
    }

    /**
     * A blocking call that passes only the pointer and the status argument to Rust.
     */
    @Throws(CoreCryptoException::class) override fun `proteusLastResortPrekeyId`(): UShort {
        return callWithPointer {
            uniffiRustCallWithError(CoreCryptoException.ErrorHandler) { _status ->
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecrypto_proteus_last_resort_prekey_id(
                    it,_status)
            }
        }.let {
            // FfiConverterUShort.lift yields a UShort, so the id ranges from 0 to 65535; as in
            // proteusFingerprintPrekeybundle, lifting runs after the count is lowered.
            FfiConverterUShort.lift(it)
        }
    }

    
    /**
     * Follows the i8-to-Boolean path, keyed by a lowered session id string.
     */
    @Throws(CoreCryptoException::class) override suspend fun `proteusSessionExists`(`sessionId`: kotlin.String): Boolean {
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecrypto_proteus_session_exists(
                    it,
                    FfiConverterString.lower(`sessionId`),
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

    
    /**
     * Uses the void future functions with a lift of { Unit }, so completion carries no value and
     * only a CoreCryptoException signals failure; the MlsTransport is lowered with
     * FfiConverterTypeMlsTransport to cross into Rust.
     */
    @Throws(CoreCryptoException::class) override suspend fun `provideTransport`(`callbacks`: MlsTransport) {
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecrypto_provide_transport(
                    it,
                    FfiConverterTypeMlsTransport.lower(`callbacks`),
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
     * len is a UInt lowered with FfiConverterUInt; the returned buffer is lifted into a ByteArray.
     */
    @Throws(CoreCryptoException::class) override suspend fun `randomBytes`(`len`: UInt): ByteArray {
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecrypto_random_bytes(
                    it,
                    FfiConverterUInt.lower(`len`),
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

    /**
     * Lowers the observer with FfiConverterTypeEpochObserver and awaits a void future; like
     * provideTransport, it returns Unit.
     */
    @Throws(CoreCryptoException::class) override suspend fun `registerEpochObserver`(`epochObserver`: EpochObserver) {
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecrypto_register_epoch_observer(
                    it,
                    FfiConverterTypeEpochObserver.lower(`epochObserver`),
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
     * Takes the same void path as registerEpochObserver, lowering a HistoryObserver instead.
     */
    @Throws(CoreCryptoException::class) override suspend fun `registerHistoryObserver`(`historyObserver`: HistoryObserver) {
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecrypto_register_history_observer(
                    it,
                    FfiConverterTypeHistoryObserver.lower(`historyObserver`),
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
     * The seed bytes are lowered with FfiConverterByteArray before the call, and the void future
     * yields Unit.
     */
    @Throws(CoreCryptoException::class) override suspend fun `reseedRng`(`seed`: ByteArray) {
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecrypto_reseed_rng(
                    it,
                    FfiConverterByteArray.lower(`seed`),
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
     * The command is lowered with FfiConverterTypeCoreCryptoCommand. Because the suspending call
     * runs inside callWithPointer, the count stays raised for the whole await, so a destroy during
     * a transaction defers the free until the transaction ends.
     */
    @Throws(CoreCryptoException::class) override suspend fun `transaction`(`command`: CoreCryptoCommand) {
        return callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecrypto_transaction(
                    it,
                    FfiConverterTypeCoreCryptoCommand.lower(`command`),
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
     * Empty; it gives CoreCrypto.Companion as a receiver for extension functions.
     */
    companion object
}
