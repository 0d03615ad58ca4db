package com.dorrotra.crypto.uniffi

import java.util.concurrent.atomic.AtomicLong

// Proteus operations of CoreCryptoContext (cryptobox migration, encrypt and decrypt, fingerprints and init).
// Each call takes a reference on the native object, runs the Rust call, and releases it.
open class CoreCryptoContext: Disposable, AutoCloseable, CoreCryptoContextInterface
{

    private val cleanable: UniffiCleaner.Cleanable

    /**
     * @suppress
     *
     * Internally, we use atomic integer reference counting to track whether the object can be freed
     * over FFI or not.
     */
    private val callCounter: AtomicLong = AtomicLong(1)

    /**
     * Migrate Cryptobox sessions to Proteus sessions
     */
    @Throws(CoreCryptoException::class)
    @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")override suspend fun `proteusCryptoboxMigrate`(`path`: kotlin.String)
        {
            // The poll, complete and free functions must all be the _void variants to match a call
            // with no return value. The lift then yields Unit. If a return type is ever added, all
            // four must change together.
            return uniffiRustCallAsync(
                callWithPointer {
    // The path is lowered to an FFI string. Only the path crosses the boundary, and the migration
    // itself runs on the Rust side.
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
            // The result crosses the boundary as a Rust buffer, so the rust_buffer poll, complete
            // and free variants are used. The free function lets the Rust future be released once
            // the result has been read.
            return uniffiRustCallAsync(
                callWithPointer {
    // `it` is the native handle supplied by callWithPointer. Both arguments are lowered into FFI
    // form before the call, in the order the Rust signature expects.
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
            // This uses the same rust_buffer future handling as decrypt. The ciphertext is lifted
            // back to a ByteArray only after the future completes.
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
            // The whole session list and one shared plaintext go over in a single native call. The
            // result comes back as a map keyed by session id rather than as a list in input order.
            return uniffiRustCallAsync(
                callWithPointer {
    // The list is lowered as a sequence of strings, so ordering on the Kotlin side is not carried
    // into the returned map.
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
            // This needs no arguments beyond the object handle. The fingerprint is returned as a
            // Rust buffer and lifted to a String.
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
            // This reads the local key fingerprint tied to one session. It is separate from
            // proteusFingerprint, which reports the identity key.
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
            // Unlike the other Proteus calls here, this one is not suspend and blocks until the
            // native call returns. Errors come back through the _status out-parameter and are
            // raised as CoreCryptoException. The returned buffer is lifted to a String only after
            // callWithPointer has finished with the object.
            return FfiConverterString.lift(
    callWithPointer {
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
            // This mirrors proteusFingerprintLocal but reads the remote party's key for the
            // session.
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
            // This returns nothing, so the void future variants and a Unit lift are used, as in
            // proteusCryptoboxMigrate.
            return uniffiRustCallAsync(
                callWithPointer {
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
        
}
