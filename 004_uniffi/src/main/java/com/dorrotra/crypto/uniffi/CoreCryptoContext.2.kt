package com.dorrotra.crypto.uniffi

import java.util.concurrent.atomic.AtomicLong

/**
 * Each method forwards to the native context through its handle. The object must not be used after
 * close or dispose, since the native side may already be freed.
 */
open class CoreCryptoContext : Disposable, AutoCloseable, CoreCryptoContextInterface
{

    private val cleanable: UniffiCleaner.Cleanable

    // Number of calls in flight plus one; the native object is freed when it drops to zero
    private val callCounter: AtomicLong

    // @Throws lets Java callers see CoreCryptoException as a checked exception. Native errors are
    // turned into it by CoreCryptoException.ErrorHandler.
    @Throws(CoreCryptoException::class)
    override suspend fun `conversationEpoch`(`conversationId`: ConversationId): ULong {
        // The handle passed as `it` is only meant for use inside this block. Per the call counter,
        // the native object stays alive until the block, including the awaited future, has
        // finished.
        return callWithPointer {
            // The poll, complete and free functions must all use the same result variant, and it
            // must match what the lift expects. Here u64 pairs with FfiConverterULong, and mixing
            // variants would read the result with the wrong layout.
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

    @Throws(CoreCryptoException::class)
    override suspend fun `conversationExists`(`conversationId`: ConversationId): Boolean {
        return callWithPointer {
            // Booleans cross the boundary as i8, so the i8 future functions pair with
            // FfiConverterBoolean.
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

    @Throws(CoreCryptoException::class)
    override suspend fun `createConversation`(`conversationId`: ConversationId, `creatorCredentialType`: CredentialType, `config`: ConversationConfiguration) {
        return callWithPointer {
            // The native method that starts the future is called with its arguments already
            // lowered, before any suspension. A failure while lowering therefore happens before a
            // future exists. Nothing is returned, so void variants are paired with a Unit lift.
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

    @Throws(CoreCryptoException::class)
    override suspend fun `decryptMessage`(`conversationId`: ConversationId, `payload`: ByteArray): DecryptedMessage {
        return callWithPointer {
            // Structured results come back in a rust buffer, decoded here by
            // FfiConverterTypeDecryptedMessage.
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

    @Throws(CoreCryptoException::class)
    override suspend fun `deleteStaleKeyPackages`(`ciphersuite`: Ciphersuite) {
        return callWithPointer {
            // Nothing is returned, so the void variants are used with a Unit lift.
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

    @Throws(CoreCryptoException::class)
    override suspend fun `disableHistorySharing`(`conversationId`: ConversationId) {
        return callWithPointer {
            // Same void pattern. Only the conversation id is lowered and passed with the handle.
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
        return callWithPointer {
            // E2eiConversationState is also returned through a rust buffer, so the rust_buffer
            // variants are used.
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

    @Throws(CoreCryptoException::class)
    override suspend fun `e2eiEnrollmentStash`(`enrollment`: E2eiEnrollment): ByteArray {
        return callWithPointer {
            // A ByteArray result also travels in a rust buffer and is lifted with
            // FfiConverterByteArray.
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

    @Throws(CoreCryptoException::class)
    override suspend fun `e2eiEnrollmentStashPop`(`handle`: ByteArray): E2eiEnrollment {
        return callWithPointer {
            // The result is a native object, so the pointer variants are used and
            // FfiConverterTypeE2eiEnrollment lifts the pointer into an E2eiEnrollment.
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

}
