package com.dorrotra.crypto.uniffi

/**
 * Moves the store named name from a key given as text, oldKey, to the byte key newKey.
 */
@Throws(CoreCryptoException::class)
suspend fun `migrateDbKeyTypeToBytes`(`name`: String, `oldKey`: String, `newKey`: ByteArray) =
    uniffiRustCallAsync(
        UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_func_migrate_db_key_type_to_bytes(
            FfiConverterString.lower(`name`),
            FfiConverterString.lower(`oldKey`),
            FfiConverterByteArray.lower(`newKey`),
        ),
        MigrateDbKeyTypeToBytesPoll,
        MigrateDbKeyTypeToBytesComplete,
        MigrateDbKeyTypeToBytesFree,
        MigrateDbKeyTypeToBytesLift,
        // Error FFI converter
        CoreCryptoException.ErrorHandler,
    )
