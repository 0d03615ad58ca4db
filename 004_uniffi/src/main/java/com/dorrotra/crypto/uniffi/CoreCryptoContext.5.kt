package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicLong

// Suspending calls that run a native FFI function on the context, guarded by a call
// counter that keeps the pointer alive, and that clean up the context once the last
// call has finished.
public open class CoreCryptoContext(
    pointer: Pointer,
    private val cleanable: UniffiCleaner.Cleanable,
) : Disposable, AutoCloseable, CoreCryptoContextInterface {

    // Number of users of the native pointer; the context itself holds the first one.
    private val callCounter = AtomicLong(1)

    /**
     * Failures of the native call are converted by CoreCryptoException.ErrorHandler, the same
     * handler every method in this class uses.
     */
    override suspend fun markConversationAsChildOf(
        `childId`: ConversationId,
        `parentId`: ConversationId,
    ) =
        callWithPointer {
            // The void poll, complete and free functions belong together because this method
            // returns nothing. Mixing in the rust_buffer variants would read a result that this
            // future never produces.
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

    override suspend fun processWelcomeMessage(
        `welcomeMessage`: Welcome,
        `customConfiguration`: CustomConfiguration,
    ): WelcomeBundle =
        callWithPointer {
            // The rust_buffer poll, complete and free functions pair with the lift below. The
            // buffer is decoded by FfiConverterTypeWelcomeBundle, so that converter must match the
            // declared return type.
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

    override suspend fun getExternalSender(
        `conversationId`: ConversationId,
    ): ExternalSenderKey =
        callWithPointer {
            uniffiRustCallAsync(
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_get_external_sender(
                    it,
                    FfiConverterTypeConversationId.lower(`conversationId`),
                ),
                { future, callback, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, callback, continuation) },
                { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
                { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
                // lift function
                { FfiConverterTypeExternalSenderKey.lift(it) },
                // Error FFI converter
                CoreCryptoException.ErrorHandler,
            )
        }

    override suspend fun joinByExternalCommit(
        `groupInfo`: GroupInfo,
        `customConfiguration`: CustomConfiguration,
        `credentialType`: CredentialType,
    ): WelcomeBundle =
        callWithPointer {
            // Arguments are passed to the native function by position, so their order here is part
            // of the contract with it.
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

    /**
     * A null nbKeyPackage is lowered through the optional converter, so it reaches the native side
     * as an absent value, not as zero.
     */
    override suspend fun mlsInit(
        `clientId`: ClientId,
        `ciphersuites`: List<Ciphersuite>,
        `nbKeyPackage`: UInt?,
    ) =
        callWithPointer {
            // The ciphersuite list and the optional count each go through their own sequence or
            // optional converter, never the plain element converter.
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

    override suspend fun getDeviceIdentities(
        `conversationId`: ConversationId,
        `deviceIds`: List<ClientId>,
    ): List<WireIdentity> =
        callWithPointer {
            // The result is a list, so the lift uses the sequence converter and not the single
            // WireIdentity one.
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

    override suspend fun getUserIdentities(
        `conversationId`: ConversationId,
        `userIds`: List<String>,
    ): Map<String, List<WireIdentity>> =
        callWithPointer {
            // The lift uses the map converter to match the Map<String, List<WireIdentity>> return
            // type. A sequence converter here would misread the buffer.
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

    /**
     * The buffer is lifted through an optional converter, so an absent value comes back as null,
     * not as an empty array.
     */
    override suspend fun getData(): ByteArray? =
        callWithPointer {
            // Only the pointer is passed, so there are no arguments to lower before the future is
            // created.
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

}
