package com.dorrotra.crypto.uniffi

/**
 * Opens the store at path with its key, without an MLS client; mlsInit in a transaction makes one
 * later.
 */
@Throws(CoreCryptoException::class)
suspend fun `coreCryptoDeferredInit`(
    `path`: String,
    `key`: ByteArray,
    `entropySeed`: ByteArray?,
): CoreCrypto =
    uniffiRustCallAsync(
        UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_func_core_crypto_deferred_init(
            FfiConverterString.lower(`path`),
            FfiConverterByteArray.lower(`key`),
            FfiConverterOptionalByteArray.lower(`entropySeed`),
        ),
        CoreCryptoDeferredInitPoll,
        CoreCryptoDeferredInitComplete,
        CoreCryptoDeferredInitFree,
        CoreCryptoDeferredInitLift,
        // Error FFI converter
        CoreCryptoException.ErrorHandler,
    )
