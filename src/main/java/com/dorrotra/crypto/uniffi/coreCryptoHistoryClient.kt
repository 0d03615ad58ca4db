package com.dorrotra.crypto.uniffi

/**
 * Opens a store, held in memory only, for the history client that historySecret describes: it
 * reads the messages of the conversation the secret was made for.
 */
@Throws(CoreCryptoException::class)
suspend fun `coreCryptoHistoryClient`(`historySecret`: HistorySecret): CoreCrypto =
    uniffiRustCallAsync(
        UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_func_core_crypto_history_client(
            FfiConverterTypeHistorySecret.lower(`historySecret`),
        ),
        CoreCryptoHistoryClientPoll,
        CoreCryptoHistoryClientComplete,
        CoreCryptoHistoryClientFree,
        CoreCryptoHistoryClientLift,
        // Error FFI converter
        CoreCryptoException.ErrorHandler,
    )
