package com.dorrotra.crypto.uniffi

/**
 * Opens the store at path with its key, and makes it an MLS client with clientId for the given
 * ciphersuites. A path opened before in this process must be opened with the same key.
 */
@Throws(CoreCryptoException::class)
suspend fun `coreCryptoNew`(
    `path`: String,
    `key`: ByteArray,
    `clientId`: ClientId,
    `ciphersuites`: List<Ciphersuite>,
    `entropySeed`: ByteArray?,
    `nbKeyPackage`: UInt?,
): CoreCrypto =
    uniffiRustCallAsync(
        UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_func_core_crypto_new(
            FfiConverterString.lower(`path`),
            FfiConverterByteArray.lower(`key`),
            FfiConverterTypeClientId.lower(`clientId`),
            FfiConverterSequenceTypeCiphersuite.lower(`ciphersuites`),
            FfiConverterOptionalByteArray.lower(`entropySeed`),
            FfiConverterOptionalUInt.lower(`nbKeyPackage`),
        ),
        CoreCryptoNewPoll,
        CoreCryptoNewComplete,
        CoreCryptoNewFree,
        CoreCryptoNewLift,
        // Error FFI converter
        CoreCryptoException.ErrorHandler,
    )
