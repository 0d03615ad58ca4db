package com.dorrotra.crypto.uniffi

/**
 * How the native library was built.
 */
fun `buildMetadata`(): BuildMetadata =
    FfiConverterTypeBuildMetadata.lift(
        uniffiRustCall() { _status ->
            UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_func_build_metadata(_status)
        },
    )
