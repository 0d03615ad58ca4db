/*
 * Binds Kotlin to the exported functions of the core_crypto_ffi native library through JNA and
 * loads that library once, on first use of UniffiLib.INSTANCE. Loading first runs a
 * contract-version check and an API-checksum check against a separately loaded
 * IntegrityCheckingUniffiLib view. It then loads the library again as UniffiLib and registers five
 * callback interfaces on it. Each object type gets clone, free, constructor and method entry
 * points that pass raw Pointers, while structured values travel as RustBuffer.ByValue. Synchronous
 * calls report errors through a trailing UniffiRustCallStatus; calls returning a bare Long with no
 * status argument hand back a future handle, which the ffi_core_crypto_ffi_rust_future_* functions
 * at the end drive to completion.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

/**
 * JNA binds each abstract method to the exported symbol of exactly the same name when that method
 * is first invoked. A misspelled or absent symbol therefore shows up only as an
 * UnsatisfiedLinkError at that first call, not at load time. Parameter order and types are never
 * checked against the native signature, so every declaration here must mirror it by hand.
 */
internal interface UniffiLib : Library {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so only one thread runs this block, and its
         * result is cached once it succeeds. If any step throws, nothing is cached and the next
         * access runs the whole block again, including both loads and the checks.
         */
        internal val INSTANCE: UniffiLib by lazy {
            // The same component name goes to findLibraryName for both loads, so the checked view
            // and the returned view resolve the library the same way.
            val componentName = "core_crypto_ffi"
            // Verify the native library's contract version and API checksums before binding to it
            (Native.load<IntegrityCheckingUniffiLib>(findLibraryName(componentName), IntegrityCheckingUniffiLib::class.java)).also { lib ->
                uniffiCheckContractApiVersion(lib)
                // Both checks run inside also, whose result is discarded. If either one throws,
                // the second load and the registrations below are skipped, and the access to
                // INSTANCE fails with that exception.
                uniffiCheckApiChecksums(lib)
            }
            (Native.load<UniffiLib>(findLibraryName(componentName), UniffiLib::class.java)).also { lib ->
                uniffiCallbackInterfaceCoreCryptoCommand.register(lib)
                // This and the neighbouring CoreCryptoCommand, EpochObserver, HistoryObserver and
                // MlsTransport registrations run on the freshly loaded UniffiLib before the lazy
                // block finishes. No caller can obtain INSTANCE until every registration has
                // returned.
                uniffiCallbackInterfaceCoreCryptoLogger.register(lib)
                uniffiCallbackInterfaceEpochObserver.register(lib)
                uniffiCallbackInterfaceHistoryObserver.register(lib)
                // also returns its receiver, so the loaded library object itself, being the last
                // expression of the lazy block, becomes INSTANCE.
                uniffiCallbackInterfaceMlsTransport.register(lib)
            }
        }

        /**
         * Initialised independently of INSTANCE: reading one never forces the other, and
         * UniffiCleaner.create() runs once, under the same synchronized-lazy rules, on first
         * access.
         */
        internal val CLEANER: UniffiCleaner by lazy {
            UniffiCleaner.create()
        }
    }

    /**
     * Pointers returned by clone and by the constructor are each released through the matching
     * free function, and a pointer must not be used after it has been passed to free. The same
     * clone/free pairing repeats for every object type below.
     */
    fun uniffi_core_crypto_ffi_fn_clone_clientid(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    /**
     * Even release takes the call status, so a failure while freeing is reported through
     * uniffi_out_err rather than through a return value.
     */
    fun uniffi_core_crypto_ffi_fn_free_clientid(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * The bytes arrive as a RustBuffer passed by value, and the result is an object Pointer. Any
     * error comes back in uniffi_out_err, so read the Pointer only when that status reports
     * success.
     */
    fun uniffi_core_crypto_ffi_fn_constructor_clientid_new(`bytes`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    /**
     * Returns a fresh RustBuffer holding the object's bytes. The caller owns it and releases it
     * through ffi_core_crypto_ffi_rustbuffer_free once its contents are read.
     */
    fun uniffi_core_crypto_ffi_fn_method_clientid_copy_bytes(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * ConversationId is the only object type here that also exports debug, equality and hash entry
     * points.
     */
    fun uniffi_core_crypto_ffi_fn_clone_conversationid(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_core_crypto_ffi_fn_free_conversationid(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_core_crypto_ffi_fn_constructor_conversationid_new(`bytes`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_core_crypto_ffi_fn_method_conversationid_copy_bytes(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_core_crypto_ffi_fn_method_conversationid_uniffi_trait_debug(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Both operands are object pointers, so the comparison happens on the native side, not by
     * Kotlin reference identity. The boolean comes back as a Byte, where zero means false.
     */
    fun uniffi_core_crypto_ffi_fn_method_conversationid_uniffi_trait_eq_eq(`ptr`: Pointer,
    `other`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    /**
     * Inequality has its own symbol, so code needing it can call this directly instead of
     * inverting the Byte from eq_eq.
     */
    fun uniffi_core_crypto_ffi_fn_method_conversationid_uniffi_trait_eq_ne(`ptr`: Pointer,
    `other`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    /**
     * The hash is a 64-bit Long. To serve as a Kotlin hashCode it has to be narrowed to Int, and
     * toInt() keeps only the low 32 bits: 4294967301 (2^32 + 5) becomes 5.
     */
    fun uniffi_core_crypto_ffi_fn_method_conversationid_uniffi_trait_hash(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Long
    fun uniffi_core_crypto_ffi_fn_clone_corecrypto(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_core_crypto_ffi_fn_free_corecrypto(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * This is the first asynchronous entry point. It takes no uniffi_out_err and returns a future
     * handle, not a result. The value or error is read later through the
     * ffi_core_crypto_ffi_rust_future_* function matching the result type, and the handle is then
     * freed.
     */
    fun uniffi_core_crypto_ffi_fn_method_corecrypto_client_public_key(`ptr`: Pointer,
    `ciphersuite`: RustBuffer.ByValue,
    `credentialType`: RustBuffer.ByValue,
    ): Long
    /**
     * These CoreCrypto queries take the conversation as a ConversationId object Pointer.
     * CoreCryptoContext declares many of the same operation names with identical parameters
     * further down.
     */
    fun uniffi_core_crypto_ffi_fn_method_corecrypto_conversation_ciphersuite(`ptr`: Pointer,
    `conversationId`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecrypto_conversation_epoch(`ptr`: Pointer,
    `conversationId`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecrypto_conversation_exists(`ptr`: Pointer,
    `conversationId`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecrypto_e2ei_is_enabled(`ptr`: Pointer,
    `ciphersuite`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecrypto_e2ei_is_pki_env_setup(`ptr`: Pointer,
    ): Long
    /**
     * keyLength is a signed 32-bit Int at this boundary, so a negative Kotlin value crosses as-is,
     * without any conversion.
     */
    fun uniffi_core_crypto_ffi_fn_method_corecrypto_export_secret_key(`ptr`: Pointer,
    `conversationId`: Pointer,
    `keyLength`: Int,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecrypto_get_client_ids(`ptr`: Pointer,
    `conversationId`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecrypto_get_device_identities(`ptr`: Pointer,
    `conversationId`: Pointer,
    `deviceIds`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecrypto_get_external_sender(`ptr`: Pointer,
    `conversationId`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecrypto_get_user_identities(`ptr`: Pointer,
    `conversationId`: Pointer,
    `userIds`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecrypto_is_history_sharing_enabled(`ptr`: Pointer,
    `conversationId`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecrypto_proteus_fingerprint(`ptr`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecrypto_proteus_fingerprint_local(`ptr`: Pointer,
    `sessionId`: RustBuffer.ByValue,
    ): Long
    /**
     * Unlike the local and remote fingerprint calls around it, this one is synchronous. The
     * RustBuffer result is returned directly and errors land in uniffi_out_err, so no future
     * handle is involved.
     */
    fun uniffi_core_crypto_ffi_fn_method_corecrypto_proteus_fingerprint_prekeybundle(`ptr`: Pointer,
    `prekey`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_core_crypto_ffi_fn_method_corecrypto_proteus_fingerprint_remote(`ptr`: Pointer,
    `sessionId`: RustBuffer.ByValue,
    ): Long
    /**
     * Synchronous and returns a 16-bit Short. Kotlin's Short is signed, so an unsigned id above
     * 32767 reads as negative: 40000 arrives as 40000 − 65536 = −25536, and toUShort() restores
     * 40000.
     */
    fun uniffi_core_crypto_ffi_fn_method_corecrypto_proteus_last_resort_prekey_id(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Short
    fun uniffi_core_crypto_ffi_fn_method_corecrypto_proteus_session_exists(`ptr`: Pointer,
    `sessionId`: RustBuffer.ByValue,
    ): Long
    /**
     * The transport is passed as an object Pointer. MlsTransport is one of the callback interfaces
     * registered while INSTANCE is loaded.
     */
    fun uniffi_core_crypto_ffi_fn_method_corecrypto_provide_transport(`ptr`: Pointer,
    `callbacks`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecrypto_random_bytes(`ptr`: Pointer,
    `len`: Int,
    ): Long
    /**
     * The epoch and history observers are passed as object Pointers. Both types are among the
     * callback interfaces registered at load time.
     */
    fun uniffi_core_crypto_ffi_fn_method_corecrypto_register_epoch_observer(`ptr`: Pointer,
    `epochObserver`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecrypto_register_history_observer(`ptr`: Pointer,
    `historyObserver`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecrypto_reseed_rng(`ptr`: Pointer,
    `seed`: RustBuffer.ByValue,
    ): Long
    /**
     * This signature pairs with corecryptocommand_execute below: transaction accepts a
     * CoreCryptoCommand pointer, and a command's execute accepts a context pointer.
     */
    fun uniffi_core_crypto_ffi_fn_method_corecrypto_transaction(`ptr`: Pointer,
    `command`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_clone_corecryptocommand(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_core_crypto_ffi_fn_free_corecryptocommand(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * This hands the native side a vtable of callbacks for a Kotlin-implemented interface. JNA
     * keeps a callback's native function pointer valid only while its Java Callback object stays
     * strongly reachable. The vtable and its callbacks must therefore stay referenced for as long
     * as native code may call them.
     */
    fun uniffi_core_crypto_ffi_fn_init_callback_vtable_corecryptocommand(`vtable`: UniffiVTableCallbackInterfaceCoreCryptoCommand,
    ): Unit
    fun uniffi_core_crypto_ffi_fn_method_corecryptocommand_execute(`ptr`: Pointer,
    `context`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_clone_corecryptocontext(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_core_crypto_ffi_fn_free_corecryptocontext(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * The key packages travel as one serialized RustBuffer, while the conversation stays an object
     * Pointer.
     */
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_add_clients_to_conversation(`ptr`: Pointer,
    `conversationId`: Pointer,
    `keyPackages`: RustBuffer.ByValue,
    ): Long
    /**
     * amountRequested is a plain Int here, whereas other key-package counts such as nbKeyPackage
     * travel as RustBuffer.
     */
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_client_keypackages(`ptr`: Pointer,
    `ciphersuite`: RustBuffer.ByValue,
    `credentialType`: RustBuffer.ByValue,
    `amountRequested`: Int,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_client_public_key(`ptr`: Pointer,
    `ciphersuite`: RustBuffer.ByValue,
    `credentialType`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_client_valid_keypackages_count(`ptr`: Pointer,
    `ciphersuite`: RustBuffer.ByValue,
    `credentialType`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_commit_pending_proposals(`ptr`: Pointer,
    `conversationId`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_conversation_ciphersuite(`ptr`: Pointer,
    `conversationId`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_conversation_epoch(`ptr`: Pointer,
    `conversationId`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_conversation_exists(`ptr`: Pointer,
    `conversationId`: Pointer,
    ): Long
    /**
     * Mixed argument kinds: the conversation is a Pointer, while the credential type and config
     * are serialized RustBuffers.
     */
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_create_conversation(`ptr`: Pointer,
    `conversationId`: Pointer,
    `creatorCredentialType`: RustBuffer.ByValue,
    `config`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_decrypt_message(`ptr`: Pointer,
    `conversationId`: Pointer,
    `payload`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_delete_stale_key_packages(`ptr`: Pointer,
    `ciphersuite`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_disable_history_sharing(`ptr`: Pointer,
    `conversationId`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_conversation_state(`ptr`: Pointer,
    `conversationId`: Pointer,
    ): Long
    /**
     * Stashing takes the enrollment as an object Pointer, while stash_pop takes a RustBuffer
     * handle, so the two calls use different argument representations.
     */
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_enrollment_stash(`ptr`: Pointer,
    `enrollment`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_enrollment_stash_pop(`ptr`: Pointer,
    `handle`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_is_enabled(`ptr`: Pointer,
    `ciphersuite`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_is_pki_env_setup(`ptr`: Pointer,
    ): Long
    /**
     * nbKeyPackage is a RustBuffer here, not an Int like amountRequested above, so it travels
     * serialized.
     */
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_mls_init_only(`ptr`: Pointer,
    `enrollment`: Pointer,
    `certificateChain`: RustBuffer.ByValue,
    `nbKeyPackage`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_new_activation_enrollment(`ptr`: Pointer,
    `displayName`: RustBuffer.ByValue,
    `handle`: RustBuffer.ByValue,
    `team`: RustBuffer.ByValue,
    `expirySec`: Int,
    `ciphersuite`: RustBuffer.ByValue,
    ): Long
    /**
     * This call takes clientId as a serialized RustBuffer, whereas mls_init and core_crypto_new
     * take it as a ClientId object Pointer.
     */
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_new_enrollment(`ptr`: Pointer,
    `clientId`: RustBuffer.ByValue,
    `displayName`: RustBuffer.ByValue,
    `handle`: RustBuffer.ByValue,
    `team`: RustBuffer.ByValue,
    `expirySec`: Int,
    `ciphersuite`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_new_rotate_enrollment(`ptr`: Pointer,
    `displayName`: RustBuffer.ByValue,
    `handle`: RustBuffer.ByValue,
    `team`: RustBuffer.ByValue,
    `expirySec`: Int,
    `ciphersuite`: RustBuffer.ByValue,
    ): Long
    /**
     * The trust anchor, intermediate certificate and CRL inputs all cross as RustBuffers, with no
     * Kotlin-side type distinguishing PEM from DER.
     */
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_register_acme_ca(`ptr`: Pointer,
    `trustAnchorPem`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_register_crl(`ptr`: Pointer,
    `crlDp`: RustBuffer.ByValue,
    `crlDer`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_register_intermediate_ca(`ptr`: Pointer,
    `certPem`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_rotate(`ptr`: Pointer,
    `conversationId`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_enable_history_sharing(`ptr`: Pointer,
    `conversationId`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_encrypt_message(`ptr`: Pointer,
    `conversationId`: Pointer,
    `message`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_export_secret_key(`ptr`: Pointer,
    `conversationId`: Pointer,
    `keyLength`: Int,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_get_client_ids(`ptr`: Pointer,
    `conversationId`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_get_data(`ptr`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_get_device_identities(`ptr`: Pointer,
    `conversationId`: Pointer,
    `deviceIds`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_get_external_sender(`ptr`: Pointer,
    `conversationId`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_get_user_identities(`ptr`: Pointer,
    `conversationId`: Pointer,
    `userIds`: RustBuffer.ByValue,
    ): Long
    /**
     * groupInfo is a GroupInfo object Pointer, while the optional-looking configuration and
     * credential type are RustBuffers.
     */
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_join_by_external_commit(`ptr`: Pointer,
    `groupInfo`: Pointer,
    `customConfiguration`: RustBuffer.ByValue,
    `credentialType`: RustBuffer.ByValue,
    ): Long
    /**
     * Both ids are Pointers of the same Kotlin type, so swapping childId and parentId still
     * compiles, and JNA cannot detect the swap either.
     */
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_mark_conversation_as_child_of(`ptr`: Pointer,
    `childId`: Pointer,
    `parentId`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_mls_init(`ptr`: Pointer,
    `clientId`: Pointer,
    `ciphersuites`: RustBuffer.ByValue,
    `nbKeyPackage`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_process_welcome_message(`ptr`: Pointer,
    `welcomeMessage`: Pointer,
    `customConfiguration`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_cryptobox_migrate(`ptr`: Pointer,
    `path`: RustBuffer.ByValue,
    ): Long
    /**
     * Decrypt and encrypt share the shape (Pointer, RustBuffer, RustBuffer). Exchanging the
     * session id with the payload compiles without complaint, so argument order must be kept by
     * hand.
     */
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_decrypt(`ptr`: Pointer,
    `sessionId`: RustBuffer.ByValue,
    `ciphertext`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_encrypt(`ptr`: Pointer,
    `sessionId`: RustBuffer.ByValue,
    `plaintext`: RustBuffer.ByValue,
    ): Long
    /**
     * sessions is a single RustBuffer carrying all target sessions, and one plaintext buffer
     * serves every one of them.
     */
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_encrypt_batched(`ptr`: Pointer,
    `sessions`: RustBuffer.ByValue,
    `plaintext`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_fingerprint(`ptr`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_fingerprint_local(`ptr`: Pointer,
    `sessionId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_fingerprint_prekeybundle(`ptr`: Pointer,
    `prekey`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_fingerprint_remote(`ptr`: Pointer,
    `sessionId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_init(`ptr`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_last_resort_prekey(`ptr`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_last_resort_prekey_id(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Short
    /**
     * prekeyId is a signed Short, so the same reinterpretation applies as for
     * last_resort_prekey_id: ids above 32767 are passed as negative values. new_prekey_auto below
     * takes no id at all.
     */
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_new_prekey(`ptr`: Pointer,
    `prekeyId`: Short,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_new_prekey_auto(`ptr`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_reload_sessions(`ptr`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_session_delete(`ptr`: Pointer,
    `sessionId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_session_exists(`ptr`: Pointer,
    `sessionId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_session_from_message(`ptr`: Pointer,
    `sessionId`: RustBuffer.ByValue,
    `envelope`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_session_from_prekey(`ptr`: Pointer,
    `sessionId`: RustBuffer.ByValue,
    `prekey`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_session_save(`ptr`: Pointer,
    `sessionId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_random_bytes(`ptr`: Pointer,
    `len`: Int,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_remove_clients_from_conversation(`ptr`: Pointer,
    `conversationId`: Pointer,
    `clients`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_save_x509_credential(`ptr`: Pointer,
    `enrollment`: Pointer,
    `certificateChain`: RustBuffer.ByValue,
    ): Long
    /**
     * set_data and get_data pair up: set_data takes a RustBuffer, and get_data takes no argument
     * beyond the context.
     */
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_set_data(`ptr`: Pointer,
    `data`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_update_keying_material(`ptr`: Pointer,
    `conversationId`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_corecryptocontext_wipe_conversation(`ptr`: Pointer,
    `conversationId`: Pointer,
    ): Long
    fun uniffi_core_crypto_ffi_fn_clone_corecryptologger(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_core_crypto_ffi_fn_free_corecryptologger(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * The logger gets its own vtable entry point, like the other callback interfaces declared
     * here.
     */
    fun uniffi_core_crypto_ffi_fn_init_callback_vtable_corecryptologger(`vtable`: UniffiVTableCallbackInterfaceCoreCryptoLogger,
    ): Unit
    /**
     * This is the only callback-interface method here that is synchronous. It carries
     * uniffi_out_err and returns Unit, whereas execute, epoch_changed, history_client_created and
     * the MlsTransport methods each return a future handle.
     */
    fun uniffi_core_crypto_ffi_fn_method_corecryptologger_log(`ptr`: Pointer,
    `level`: RustBuffer.ByValue,
    `message`: RustBuffer.ByValue,
    `context`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_core_crypto_ffi_fn_clone_e2eienrollment(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_core_crypto_ffi_fn_free_e2eienrollment(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * Most enrollment requests take previousNonce as a RustBuffer, and each *_response call feeds
     * a serialized reply back into the same enrollment object Pointer.
     */
    fun uniffi_core_crypto_ffi_fn_method_e2eienrollment_certificate_request(`ptr`: Pointer,
    `previousNonce`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_e2eienrollment_check_order_request(`ptr`: Pointer,
    `orderUrl`: RustBuffer.ByValue,
    `previousNonce`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_e2eienrollment_check_order_response(`ptr`: Pointer,
    `order`: RustBuffer.ByValue,
    ): Long
    /**
     * expirySecs is a signed 32-bit Int, unlike the other enrollment inputs, which are all
     * RustBuffers.
     */
    fun uniffi_core_crypto_ffi_fn_method_e2eienrollment_create_dpop_token(`ptr`: Pointer,
    `expirySecs`: Int,
    `backendNonce`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_e2eienrollment_directory_response(`ptr`: Pointer,
    `directory`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_e2eienrollment_finalize_request(`ptr`: Pointer,
    `previousNonce`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_e2eienrollment_finalize_response(`ptr`: Pointer,
    `finalize`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_e2eienrollment_new_account_request(`ptr`: Pointer,
    `previousNonce`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_e2eienrollment_new_account_response(`ptr`: Pointer,
    `account`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_e2eienrollment_new_authz_request(`ptr`: Pointer,
    `url`: RustBuffer.ByValue,
    `previousNonce`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_e2eienrollment_new_authz_response(`ptr`: Pointer,
    `authz`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_e2eienrollment_new_dpop_challenge_request(`ptr`: Pointer,
    `accessToken`: RustBuffer.ByValue,
    `previousNonce`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_e2eienrollment_new_dpop_challenge_response(`ptr`: Pointer,
    `challenge`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_e2eienrollment_new_oidc_challenge_request(`ptr`: Pointer,
    `idToken`: RustBuffer.ByValue,
    `previousNonce`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_e2eienrollment_new_oidc_challenge_response(`ptr`: Pointer,
    `challenge`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_e2eienrollment_new_order_request(`ptr`: Pointer,
    `previousNonce`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_e2eienrollment_new_order_response(`ptr`: Pointer,
    `order`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_clone_epochobserver(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_core_crypto_ffi_fn_free_epochobserver(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_core_crypto_ffi_fn_init_callback_vtable_epochobserver(`vtable`: UniffiVTableCallbackInterfaceEpochObserver,
    ): Unit
    /**
     * The epoch crosses as a 64-bit Long alongside a ConversationId object Pointer.
     */
    fun uniffi_core_crypto_ffi_fn_method_epochobserver_epoch_changed(`ptr`: Pointer,
    `conversationId`: Pointer,
    `epoch`: Long,
    ): Long
    /**
     * ExternalSenderKey, GroupInfo, KeyPackage, SecretKey and Welcome repeat ClientId's
     * four-function shape: clone, free, constructor from bytes, and copy_bytes.
     */
    fun uniffi_core_crypto_ffi_fn_clone_externalsenderkey(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_core_crypto_ffi_fn_free_externalsenderkey(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_core_crypto_ffi_fn_constructor_externalsenderkey_new(`bytes`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_core_crypto_ffi_fn_method_externalsenderkey_copy_bytes(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_core_crypto_ffi_fn_clone_groupinfo(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_core_crypto_ffi_fn_free_groupinfo(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_core_crypto_ffi_fn_constructor_groupinfo_new(`bytes`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_core_crypto_ffi_fn_method_groupinfo_copy_bytes(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_core_crypto_ffi_fn_clone_historyobserver(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_core_crypto_ffi_fn_free_historyobserver(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_core_crypto_ffi_fn_init_callback_vtable_historyobserver(`vtable`: UniffiVTableCallbackInterfaceHistoryObserver,
    ): Unit
    /**
     * The secret crosses as a RustBuffer, so its bytes sit in a buffer that must be released like
     * any other RustBuffer.
     */
    fun uniffi_core_crypto_ffi_fn_method_historyobserver_history_client_created(`ptr`: Pointer,
    `conversationId`: Pointer,
    `secret`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_clone_keypackage(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_core_crypto_ffi_fn_free_keypackage(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_core_crypto_ffi_fn_constructor_keypackage_new(`bytes`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_core_crypto_ffi_fn_method_keypackage_copy_bytes(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_core_crypto_ffi_fn_clone_mlstransport(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_core_crypto_ffi_fn_free_mlstransport(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_core_crypto_ffi_fn_init_callback_vtable_mlstransport(`vtable`: UniffiVTableCallbackInterfaceMlsTransport,
    ): Unit
    /**
     * The transport methods each take one serialized RustBuffer and return a future handle.
     */
    fun uniffi_core_crypto_ffi_fn_method_mlstransport_send_commit_bundle(`ptr`: Pointer,
    `commitBundle`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_mlstransport_send_message(`ptr`: Pointer,
    `mlsMessage`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_method_mlstransport_prepare_for_transport(`ptr`: Pointer,
    `historySecret`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_clone_secretkey(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_core_crypto_ffi_fn_free_secretkey(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_core_crypto_ffi_fn_constructor_secretkey_new(`bytes`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_core_crypto_ffi_fn_method_secretkey_copy_bytes(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_core_crypto_ffi_fn_clone_welcome(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_core_crypto_ffi_fn_free_welcome(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_core_crypto_ffi_fn_constructor_welcome_new(`bytes`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_core_crypto_ffi_fn_method_welcome_copy_bytes(`ptr`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * A free function with no object pointer: the only input is the call status, and the result is
     * a RustBuffer owned by the caller.
     */
    fun uniffi_core_crypto_ffi_fn_func_build_metadata(
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_core_crypto_ffi_fn_func_ciphersuite_default(
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * The discriminant is passed as a signed Short. A value above 32767 must be converted with
     * toShort(), so 65535 is passed as −1.
     */
    fun uniffi_core_crypto_ffi_fn_func_ciphersuite_from_u16(`discriminant`: Short,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Deferred initialisation takes only path, key and entropy seed, while core_crypto_new below
     * also takes a ClientId Pointer, ciphersuites and a key-package count.
     */
    fun uniffi_core_crypto_ffi_fn_func_core_crypto_deferred_init(`path`: RustBuffer.ByValue,
    `key`: RustBuffer.ByValue,
    `entropySeed`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_func_core_crypto_history_client(`historySecret`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_func_core_crypto_new(`path`: RustBuffer.ByValue,
    `key`: RustBuffer.ByValue,
    `clientId`: Pointer,
    `ciphersuites`: RustBuffer.ByValue,
    `entropySeed`: RustBuffer.ByValue,
    `nbKeyPackage`: RustBuffer.ByValue,
    ): Long
    /**
     * Both database-key functions share the shape (name, oldKey, newKey) as RustBuffers. Swapping
     * the two keys compiles, so their order must be checked by hand.
     */
    fun uniffi_core_crypto_ffi_fn_func_migrate_db_key_type_to_bytes(`name`: RustBuffer.ByValue,
    `oldKey`: RustBuffer.ByValue,
    `newKey`: RustBuffer.ByValue,
    ): Long
    /**
     * set_logger installs a logger and a level together, set_logger_only installs just the logger,
     * and set_max_log_level changes just the level. All three are synchronous.
     */
    fun uniffi_core_crypto_ffi_fn_func_set_logger(`logger`: Pointer,
    `level`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_core_crypto_ffi_fn_func_set_logger_only(`logger`: Pointer,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_core_crypto_ffi_fn_func_set_max_log_level(`level`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_core_crypto_ffi_fn_func_update_database_key(`name`: RustBuffer.ByValue,
    `oldKey`: RustBuffer.ByValue,
    `newKey`: RustBuffer.ByValue,
    ): Long
    fun uniffi_core_crypto_ffi_fn_func_version(
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Allocation size is a signed 64-bit Long, and any failure is reported through uniffi_out_err.
     */
    fun ffi_core_crypto_ffi_rustbuffer_alloc(`size`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Copies caller-owned ForeignBytes into a new RustBuffer that the caller must later free.
     */
    fun ffi_core_crypto_ffi_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Releases a buffer obtained from any call here, and the buffer must not be read or freed
     * again afterwards.
     */
    fun ffi_core_crypto_ffi_rustbuffer_free(`buf`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * The buffer is passed by value, and a new buffer value is returned. The caller keeps only the
     * returned buffer, since its storage may differ from the input's.
     */
    fun ffi_core_crypto_ffi_rustbuffer_reserve(`buf`: RustBuffer.ByValue,`additional`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * poll registers a continuation: the native side invokes callback once the future can make
     * progress, passing callbackData back unchanged so the caller can tell which pending call it
     * belongs to. The caller polls again until the future is ready, and only then calls complete.
     */
    fun ffi_core_crypto_ffi_rust_future_poll_u8(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long,
    ): Unit
    /**
     * cancel stops the future but does not release it, so free must still follow.
     */
    fun ffi_core_crypto_ffi_rust_future_cancel_u8(`handle`: Long,
    ): Unit
    /**
     * Each handle must be freed exactly once, after complete or cancel, and must not be used
     * afterwards.
     */
    fun ffi_core_crypto_ffi_rust_future_free_u8(`handle`: Long,
    ): Unit
    /**
     * u8 and i8 both complete as a Kotlin Byte, so an unsigned result above 127 reads as negative:
     * 200 arrives as −56, and toUByte() gives back 200.
     */
    fun ffi_core_crypto_ffi_rust_future_complete_u8(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    fun ffi_core_crypto_ffi_rust_future_poll_i8(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_cancel_i8(`handle`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_free_i8(`handle`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_complete_i8(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    fun ffi_core_crypto_ffi_rust_future_poll_u16(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_cancel_u16(`handle`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_free_u16(`handle`: Long,
    ): Unit
    /**
     * u16 and i16 both complete as Short, so an unsigned 50000 arrives as −15536.
     */
    fun ffi_core_crypto_ffi_rust_future_complete_u16(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Short
    fun ffi_core_crypto_ffi_rust_future_poll_i16(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_cancel_i16(`handle`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_free_i16(`handle`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_complete_i16(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Short
    fun ffi_core_crypto_ffi_rust_future_poll_u32(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_cancel_u32(`handle`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_free_u32(`handle`: Long,
    ): Unit
    /**
     * u32 completes as a signed Int: 3000000000 arrives as −1294967296, and toUInt() restores the
     * original value.
     */
    fun ffi_core_crypto_ffi_rust_future_complete_u32(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Int
    fun ffi_core_crypto_ffi_rust_future_poll_i32(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_cancel_i32(`handle`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_free_i32(`handle`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_complete_i32(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Int
    fun ffi_core_crypto_ffi_rust_future_poll_u64(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_cancel_u64(`handle`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_free_u64(`handle`: Long,
    ): Unit
    /**
     * u64 and i64 both come back as Long, so unsigned results above Long.MAX_VALUE appear negative
     * until converted with toULong().
     */
    fun ffi_core_crypto_ffi_rust_future_complete_u64(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Long
    fun ffi_core_crypto_ffi_rust_future_poll_i64(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_cancel_i64(`handle`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_free_i64(`handle`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_complete_i64(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Long
    fun ffi_core_crypto_ffi_rust_future_poll_f32(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_cancel_f32(`handle`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_free_f32(`handle`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_complete_f32(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Float
    fun ffi_core_crypto_ffi_rust_future_poll_f64(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_cancel_f64(`handle`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_free_f64(`handle`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_complete_f64(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Double
    fun ffi_core_crypto_ffi_rust_future_poll_pointer(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_cancel_pointer(`handle`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_free_pointer(`handle`: Long,
    ): Unit
    /**
     * The returned object Pointer is owned by the caller and is released later through that object
     * type's free function.
     */
    fun ffi_core_crypto_ffi_rust_future_complete_pointer(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun ffi_core_crypto_ffi_rust_future_poll_rust_buffer(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_cancel_rust_buffer(`handle`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_free_rust_buffer(`handle`: Long,
    ): Unit
    /**
     * The returned RustBuffer belongs to the caller, who must release it even when only its status
     * is examined.
     */
    fun ffi_core_crypto_ffi_rust_future_complete_rust_buffer(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun ffi_core_crypto_ffi_rust_future_poll_void(`handle`: Long,
    `callback`: UniffiRustFutureContinuationCallback,
    `callbackData`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_cancel_void(`handle`: Long,
    ): Unit
    fun ffi_core_crypto_ffi_rust_future_free_void(`handle`: Long,
    ): Unit
    /**
     * There is no return value, so uniffi_out_err is the only way to tell success from failure.
     */
    fun ffi_core_crypto_ffi_rust_future_complete_void(`handle`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit
}
