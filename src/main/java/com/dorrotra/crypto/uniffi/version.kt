package com.dorrotra.crypto.uniffi

/**
 * The version of the native library.
 */
fun `version`(): String =
    FfiConverterString.lift(
        uniffiRustCall() { _status ->
            UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_func_version(_status)
        },
    )
