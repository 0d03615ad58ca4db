/*
 * Declares the native entry points that report one 16-bit checksum for each exported function,
 * method and constructor of the core_crypto_ffi library, plus one 32-bit contract version, all
 * reached through JNA. JNA binds each Kotlin method here to the native symbol with exactly the
 * same name, so the interface holds no state and needs no call order: each call stands alone,
 * takes no arguments and returns a plain number. The entries fall into four groups by name prefix:
 * free functions, methods keyed by type and method name, constructors, and the single
 * contract-version query at the end.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Library

// Checksum and contract-version functions exported by the Rust scaffolding, used to verify the bindings match the native library.
/**
 * @suppress
 */
internal interface IntegrityCheckingUniffiLib : Library {
    /**
     * Free-function checksums start here, each named checksum_func_ followed by the function name,
     * and run through the version entry. JNA finds the symbol by this exact spelling, so renaming
     * or mistyping a Kotlin method makes its call fail with a link error rather than return a
     * value.
     */
    fun uniffi_core_crypto_ffi_checksum_func_build_metadata(
    ): Short
    /**
     * The return type is a signed Short, so a 16-bit value with its top bit set reads as negative
     * on the Kotlin side. For example, 0xFFFF arrives as -1 and 0x8000 as -32768, so these results
     * should be compared as Short values and not widened to Int first.
     */
    fun uniffi_core_crypto_ffi_checksum_func_ciphersuite_default(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_func_ciphersuite_from_u16(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_func_core_crypto_deferred_init(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_func_core_crypto_history_client(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_func_core_crypto_new(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_func_migrate_db_key_type_to_bytes(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_func_set_logger(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_func_set_logger_only(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_func_set_max_log_level(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_func_update_database_key(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_func_version(
    ): Short
    /**
     * Method checksums start here, each named checksum_method_ followed by the lowercase type name
     * with no separators and then the method name. The clientid and conversationid types expose
     * only copy_bytes in this group.
     */
    fun uniffi_core_crypto_ffi_checksum_method_clientid_copy_bytes(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_conversationid_copy_bytes(
    ): Short
    /**
     * The corecrypto methods run from client_public_key to transaction. Several of their names,
     * such as conversation_epoch, e2ei_is_enabled and the proteus_fingerprint family, appear again
     * under corecryptocontext. Each of those is a separate native symbol with its own checksum, so
     * the two entries must be kept apart.
     */
    fun uniffi_core_crypto_ffi_checksum_method_corecrypto_client_public_key(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecrypto_conversation_ciphersuite(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecrypto_conversation_epoch(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecrypto_conversation_exists(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecrypto_e2ei_is_enabled(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecrypto_e2ei_is_pki_env_setup(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecrypto_export_secret_key(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecrypto_get_client_ids(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecrypto_get_device_identities(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecrypto_get_external_sender(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecrypto_get_user_identities(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecrypto_is_history_sharing_enabled(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecrypto_proteus_fingerprint(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecrypto_proteus_fingerprint_local(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecrypto_proteus_fingerprint_prekeybundle(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecrypto_proteus_fingerprint_remote(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecrypto_proteus_last_resort_prekey_id(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecrypto_proteus_session_exists(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecrypto_provide_transport(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecrypto_random_bytes(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecrypto_register_epoch_observer(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecrypto_register_history_observer(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecrypto_reseed_rng(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecrypto_transaction(
    ): Short
    /**
     * The corecryptocommand type has a single entry here, execute, which sits between the
     * corecrypto and corecryptocontext groups because of its name.
     */
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocommand_execute(
    ): Short
    /**
     * The corecryptocontext group is the largest and runs down to wipe_conversation. Adding a
     * method to it means declaring a new function whose name matches the new exported symbol
     * character for character, with no parameters and a Short result, the same as its neighbours.
     */
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_add_clients_to_conversation(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_client_keypackages(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_client_public_key(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_client_valid_keypackages_count(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_commit_pending_proposals(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_conversation_ciphersuite(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_conversation_epoch(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_conversation_exists(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_create_conversation(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_decrypt_message(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_delete_stale_key_packages(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_disable_history_sharing(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_e2ei_conversation_state(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_e2ei_enrollment_stash(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_e2ei_enrollment_stash_pop(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_e2ei_is_enabled(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_e2ei_is_pki_env_setup(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_e2ei_mls_init_only(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_e2ei_new_activation_enrollment(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_e2ei_new_enrollment(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_e2ei_new_rotate_enrollment(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_e2ei_register_acme_ca(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_e2ei_register_crl(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_e2ei_register_intermediate_ca(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_e2ei_rotate(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_enable_history_sharing(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_encrypt_message(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_export_secret_key(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_get_client_ids(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_get_data(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_get_device_identities(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_get_external_sender(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_get_user_identities(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_join_by_external_commit(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_mark_conversation_as_child_of(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_mls_init(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_process_welcome_message(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_proteus_decrypt(
    ): Short
    /**
     * proteus_decrypt and proteus_decrypt_safe are two distinct exported symbols, so each needs
     * its own declaration. Removing one leaves only that checksum unreachable and does not affect
     * the other.
     */
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_proteus_decrypt_safe(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_proteus_encrypt(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_proteus_encrypt_batched(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_proteus_fingerprint(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_proteus_fingerprint_local(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_proteus_fingerprint_prekeybundle(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_proteus_fingerprint_remote(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_proteus_init(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_proteus_last_resort_prekey(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_proteus_last_resort_prekey_id(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_proteus_new_prekey(
    ): Short
    /**
     * proteus_new_prekey and proteus_new_prekey_auto likewise resolve to separate symbols, as do
     * the fingerprint variants above.
     */
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_proteus_new_prekey_auto(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_proteus_reload_sessions(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_proteus_session_delete(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_proteus_session_exists(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_proteus_session_from_message(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_proteus_session_from_prekey(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_proteus_session_save(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_random_bytes(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_remove_clients_from_conversation(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_save_x509_credential(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_set_data(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_update_keying_material(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_corecryptocontext_wipe_conversation(
    ): Short
    /**
     * The corecryptologger type contributes one method checksum, log.
     */
    fun uniffi_core_crypto_ffi_checksum_method_corecryptologger_log(
    ): Short
    /**
     * The e2eienrollment methods mostly come as request and response pairs, such as check_order,
     * finalize, new_account, new_authz, the two challenge kinds and new_order.
     * certificate_request, create_dpop_token and directory_response each stand alone without a
     * partner.
     */
    fun uniffi_core_crypto_ffi_checksum_method_e2eienrollment_certificate_request(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_e2eienrollment_check_order_request(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_e2eienrollment_check_order_response(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_e2eienrollment_create_dpop_token(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_e2eienrollment_directory_response(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_e2eienrollment_finalize_request(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_e2eienrollment_finalize_response(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_e2eienrollment_new_account_request(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_e2eienrollment_new_account_response(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_e2eienrollment_new_authz_request(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_e2eienrollment_new_authz_response(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_e2eienrollment_new_dpop_challenge_request(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_e2eienrollment_new_dpop_challenge_response(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_e2eienrollment_new_oidc_challenge_request(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_e2eienrollment_new_oidc_challenge_response(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_e2eienrollment_new_order_request(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_e2eienrollment_new_order_response(
    ): Short
    /**
     * epochobserver and historyobserver each contribute one method checksum, epoch_changed and
     * history_client_created, with keypackage and other byte-copy entries placed between them by
     * name.
     */
    fun uniffi_core_crypto_ffi_checksum_method_epochobserver_epoch_changed(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_externalsenderkey_copy_bytes(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_groupinfo_copy_bytes(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_historyobserver_history_client_created(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_keypackage_copy_bytes(
    ): Short
    /**
     * The mlstransport type has three method checksums. prepare_for_transport is declared after
     * send_message even though it sorts before it. Because JNA resolves by name, the order of
     * declarations in this interface has no effect on which symbol each method reaches.
     */
    fun uniffi_core_crypto_ffi_checksum_method_mlstransport_send_commit_bundle(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_mlstransport_send_message(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_mlstransport_prepare_for_transport(
    ): Short
    /**
     * secretkey and welcome close the method group, each with only copy_bytes, matching the
     * byte-copy pattern of clientid, conversationid, externalsenderkey, groupinfo and keypackage.
     */
    fun uniffi_core_crypto_ffi_checksum_method_secretkey_copy_bytes(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_method_welcome_copy_bytes(
    ): Short
    /**
     * Constructor checksums start here, each named checksum_constructor_ followed by the type and
     * new. There are eight of them, one per type: clientid, conversationid, databasekey,
     * externalsenderkey, groupinfo, keypackage, secretkey and welcome.
     */
    fun uniffi_core_crypto_ffi_checksum_constructor_clientid_new(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_constructor_conversationid_new(
    ): Short
    /**
     * databasekey appears in this file only as a constructor checksum, with no copy_bytes method
     * entry alongside it.
     */
    fun uniffi_core_crypto_ffi_checksum_constructor_databasekey_new(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_constructor_externalsenderkey_new(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_constructor_groupinfo_new(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_constructor_keypackage_new(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_constructor_secretkey_new(
    ): Short
    fun uniffi_core_crypto_ffi_checksum_constructor_welcome_new(
    ): Short
    /**
     * Unlike every checksum above, this symbol drops the uniffi_ prefix and returns a 32-bit Int
     * instead of a Short. That makes it the only entry whose result can go beyond the range of
     * -32768 to 32767.
     */
    fun ffi_core_crypto_ffi_uniffi_contract_version(
    ): Int
    
}
