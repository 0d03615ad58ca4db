package com.dorrotra.crypto.uniffi

/**
 * Changes the key of the store named name from oldKey to newKey.
 */
@Throws(CoreCryptoException::class)
suspend fun `updateDatabaseKey`(`name`: String, `oldKey`: ByteArray, `newKey`: ByteArray) =
    uniffiRustCallAsync(
        UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_func_update_database_key(
            FfiConverterString.lower(`name`),
            FfiConverterByteArray.lower(`oldKey`),
            FfiConverterByteArray.lower(`newKey`),
        ),
        UpdateDatabaseKeyPoll,
        UpdateDatabaseKeyComplete,
        UpdateDatabaseKeyFree,
        UpdateDatabaseKeyLift,
        // Error FFI converter
        CoreCryptoException.ErrorHandler,
    )
