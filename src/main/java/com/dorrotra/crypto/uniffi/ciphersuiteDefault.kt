package com.dorrotra.crypto.uniffi

/**
 * The ciphersuite used where none is given.
 */
fun `ciphersuiteDefault`(): Ciphersuite =
    FfiConverterTypeCiphersuite.lift(
        uniffiRustCall() { _status ->
            UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_func_ciphersuite_default(_status)
        },
    )
