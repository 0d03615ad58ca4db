package com.dorrotra.crypto.uniffi

/**
 * Sends the library's log lines at level and above to logger, for every store of the process.
 */
fun `setLogger`(`logger`: CoreCryptoLogger, `level`: CoreCryptoLogLevel) =
    uniffiRustCall() { _status ->
        UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_func_set_logger(
            FfiConverterTypeCoreCryptoLogger.lower(`logger`),
            FfiConverterTypeCoreCryptoLogLevel.lower(`level`),
            _status,
        )
    }
