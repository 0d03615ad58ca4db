package com.dorrotra.crypto.uniffi

/**
 * Replaces the logger and keeps the level.
 */
fun `setLoggerOnly`(`logger`: CoreCryptoLogger) =
    uniffiRustCall() { _status ->
        UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_func_set_logger_only(
            FfiConverterTypeCoreCryptoLogger.lower(`logger`),
            _status,
        )
    }
