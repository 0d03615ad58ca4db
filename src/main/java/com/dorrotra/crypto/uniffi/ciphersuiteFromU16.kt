package com.dorrotra.crypto.uniffi

/**
 * The ciphersuite with the given number in the MLS registry; an unknown number throws.
 */
@Throws(CoreCryptoException::class)
fun `ciphersuiteFromU16`(`discriminant`: UShort): Ciphersuite =
    FfiConverterTypeCiphersuite.lift(
        uniffiRustCallWithError(CoreCryptoException.ErrorHandler) { _status ->
            UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_func_ciphersuite_from_u16(
                FfiConverterUShort.lower(`discriminant`),
                _status,
            )
        },
    )
