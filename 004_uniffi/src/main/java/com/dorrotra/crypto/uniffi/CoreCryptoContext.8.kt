package com.dorrotra.crypto.uniffi

/**
 * Every suspend method here follows the same order: take a count, start the native future, drop
 * the count, then await the future. The count covers only the synchronous start of the call, not
 * the wait for its result.
 */
open class CoreCryptoContext: Disposable, AutoCloseable, CoreCryptoContextInterface
{

    companion object
    {
    }

    // Releases the native handle. It is invoked only when callCounter drops to 0.
    private val cleanable: UniffiCleaner.Cleanable

    // Starts at 1 for the object's own hold on the native handle. Each call in progress adds one,
    // and 0 means the handle has been released, so no new call may start.
    private val callCounter = java.util.concurrent.atomic.AtomicLong(1)

    /**
     * Creates a Proteus session from a Proteus prekey
     */
    @Throws(CoreCryptoException::class) override suspend fun `proteusSessionFromPrekey`(`sessionId`: kotlin.String, `prekey`: kotlin.ByteArray)
    {
        // Suspend call, so we need to increment the handle counter for this op.
        do {
            // Compare-and-set loop. If another thread changes the count between get and
            // compareAndSet, the loop retries with the fresh value. This means an increment never
            // lands on a counter that has already reached 0.
            val c = this.callCounter.get()
            // A released object must not hand its handle to the native side again.
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            // Adding one would wrap c to Long.MIN_VALUE. The count could then no longer fall back
            // to 0, and the object would never be cleaned.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))

        // The count is dropped in the finally block as soon as the native call returns its future
        // handle, whether or not that call threw. The await below runs without holding the count.
        val future = try
        {
            // Taken inside the try block so that a failure here still decrements the counter.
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
                // Reaching 0 here means the object's own hold was released while this call was
                // running. This call was therefore the last user, and it must release the handle.
                cleanable.clean()
            }
        }

        // Poll, complete and free must all be the _void variants to match a Unit result. The lift
        // function just yields Unit, and failures are mapped by CoreCryptoException.ErrorHandler.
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
            // Same counting guard as proteusSessionFromPrekey. The session id is the only argument
            // lowered.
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
        UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_session_save(
            thisPtr,
            FfiConverterString.lower(`sessionId`),
                )

        }
        finally
        {
            // Decrement the handle counter now that we're done with the call.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }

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
            // Same counting guard. Only the future's creation is counted, not the generation of
            // the bytes.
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
        // len is lowered as a UInt, so every value from 0 up to UInt.MAX_VALUE reaches the native
        // side unchanged.
        UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_random_bytes(
            thisPtr,
            FfiConverterUInt.lower(`len`),
                )

        }
        finally
        {
            // Decrement the handle counter now that we're done with the call.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }

        // The result arrives as a rust_buffer, so the rust_buffer trio of poll, complete and free
        // is used, and FfiConverterByteArray lifts the buffer into the returned bytes. Pairing
        // these with the _void variants would misread the result.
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
    
    
    // Both arguments are lowered before the native call, including the whole clients list. The
    // call resolves with no value.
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
        // If lowering either argument throws, the finally block still releases the count taken
        // above.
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
            // Same counting guard. The enrollment is lowered through its own converter, inside the
            // try block.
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

        // Uses the same buffer path as randomBytes. Here the buffer is lifted as a sequence of
        // strings, which gives the List<String> result.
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
            // Same counting guard. The data is lowered as a byte array inside the try block.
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
            // Same counting guard as the other conversation calls.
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
            // Same counting guard. After the future is created, the count is released before the
            // wipe completes.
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
    
    

}
