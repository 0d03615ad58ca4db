package com.dorrotra.crypto.uniffi

import java.util.concurrent.atomic.AtomicLong

// This file shows part 3 of 8 of the CoreCryptoContext class. It holds the end-to-end identity (e2ei)
// operations: popping stashed enrollments, checking whether e2ei is enabled or a PKI environment
// is set up, and creating enrollments and registering an ACME CA. Members used here but declared in
// other parts:
//   fun uniffiClonePointer(): Pointer
//   suspend fun e2eiRegisterAcmeCaSuspendImpl(trustAnchorPem: String)
open class CoreCryptoContext: Disposable, AutoCloseable, CoreCryptoContextInterface
{

    private val cleanable: UniffiCleaner.Cleanable
    private val callCounter: AtomicLong

    // @Throws lets Java callers catch CoreCryptoException. ErrorHandler builds that exception from
    // the native error, and it applies to every method below.
    @Throws(CoreCryptoException::class)
    override suspend fun e2eiEnrollmentStashPop(`handle`: kotlin.ByteArray) : E2eiEnrollment {
        // The poll, complete and free callbacks must all match the native return type. Here that
        // type is a pointer, which is lifted into an E2eiEnrollment object. Mixing in the i8 or
        // rust_buffer variants would read the finished future with the wrong layout.
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_enrollment_stash_pop(
                    it,
                    FfiConverterByteArray.lower(`handle`),
                )
            },
            { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_pointer(future, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_pointer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_pointer(future) },
            // lift function
            { FfiConverterTypeE2eiEnrollment.lift(it) },
            // Error FFI converter
            CoreCryptoException.ErrorHandler,
        )
    }
    

    
    @Throws(CoreCryptoException::class)
    override suspend fun `e2eiIsEnabled`(`ciphersuite`: Ciphersuite) : kotlin.Boolean {
        // Boolean results cross the boundary as an i8. So the i8 future variants are used, and
        // FfiConverterBoolean turns that byte back into a Boolean.
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_is_enabled(
                    it,
                    FfiConverterTypeCiphersuite.lower(`ciphersuite`),
                )
            },
            { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_i8(future, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_i8(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_i8(future) },
            // lift function
            { FfiConverterBoolean.lift(it) },
            // Error FFI converter
            CoreCryptoException.ErrorHandler,
        )
    }
    

    
    // The receiver's pointer is the only argument. No other value is lowered.
    @Throws(CoreCryptoException::class)
    override suspend fun `e2eiIsPkiEnvSetup`() : kotlin.Boolean {
        return uniffiRustCallAsync(
            callWithPointer {
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_is_pki_env_setup(
                    it,
                )
            },
            { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_i8(future, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_i8(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_i8(future) },
            // lift function
            { FfiConverterBoolean.lift(it) },
            // Error FFI converter
            CoreCryptoException.ErrorHandler,
        )
    }
    

    
    // nbKeyPackage is nullable and goes through FfiConverterOptionalUInt. A null is sent as an
    // absent value, so the native side can tell "not given" apart from 0.
    @Throws(CoreCryptoException::class)
    override suspend fun `e2eiMlsInitOnly`(`enrollment`: E2eiEnrollment, `certificateChain`: kotlin.String, `nbKeyPackage`: kotlin.UInt?) : List<kotlin.String> {
        // A list of strings comes back as a serialized rust buffer. That is why the rust_buffer
        // future variants are used and FfiConverterSequenceString lifts the result.
        return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_mls_init_only(
                it,
                FfiConverterTypeE2eiEnrollment.lower(`enrollment`),
                FfiConverterString.lower(`certificateChain`),
                FfiConverterOptionalUInt.lower(`nbKeyPackage`),
            )
        },
    { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_rust_buffer(future, continuation) },
    { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_rust_buffer(future, continuation) },
    { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_rust_buffer(future) },
        { FfiConverterSequenceString.lift(it) },
    // Error FFI converter
    CoreCryptoException.ErrorHandler,
)
    }
    

    
    // team is the only optional field. expirySec is an unsigned Int, so a negative expiry cannot
    // be passed.
    @Throws(CoreCryptoException::class)
    override suspend fun `e2eiNewActivationEnrollment`(`displayName`: kotlin.String, `handle`: kotlin.String, `team`: kotlin.String?, `expirySec`: kotlin.UInt, `ciphersuite`: Ciphersuite) : E2eiEnrollment {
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
    { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_pointer(future, continuation) },
    { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_pointer(future, continuation) },
    { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_pointer(future) },
        { FfiConverterTypeE2eiEnrollment.lift(it) },
    // Error FFI converter
    CoreCryptoException.ErrorHandler,
)
    }
    

    
    // This takes the same arguments as e2eiNewActivationEnrollment with clientId in front. The
    // lowered arguments are positional, so their order must match the native function exactly.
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
    { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_pointer(future, continuation) },
    { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_pointer(future, continuation) },
    { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_pointer(future) },
        { FfiConverterTypeE2eiEnrollment.lift(it) },
    // Error FFI converter
    CoreCryptoException.ErrorHandler,
)
    }
    

    
    // Unlike the other enrollment constructors, displayName and handle are nullable here. Each
    // null is lowered as an absent option rather than as a string.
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
    { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_poll_pointer(future, continuation) },
    { future, continuation -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_complete_pointer(future, continuation) },
    { future -> UniffiLib.INSTANCE.ffi_core_crypto_ffi_rust_future_free_pointer(future) },
        { FfiConverterTypeE2eiEnrollment.lift(it) },
    // Error FFI converter
    CoreCryptoException.ErrorHandler,
)
    }
    

    
    // This delegates to e2eiRegisterAcmeCaSuspendImpl and takes its return type by inference.
    // Changing that function's return type changes this override's signature too.
    @Throws(CoreCryptoException::class)
    override suspend fun `e2eiRegisterAcmeCa`(`trustAnchorPem`: kotlin.String) = e2eiRegisterAcmeCaSuspendImpl(`trustAnchorPem`)
    

    
}
