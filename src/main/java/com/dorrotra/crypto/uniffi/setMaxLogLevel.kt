package com.dorrotra.crypto.uniffi

/**
 * Changes the lowest level of the lines the logger receives.
 */
fun `setMaxLogLevel`(`level`: CoreCryptoLogLevel) =
    uniffiRustCall() { _status ->
        UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_func_set_max_log_level(
            FfiConverterTypeCoreCryptoLogLevel.lower(`level`),
            _status,
        )
    }
