/*
 * Compares a fixed version number with the one the library reports, and throws on any difference,
 * older or newer.
 */
package com.dorrotra.crypto.uniffi

/**
 * Refuses a native library built for another version of the binding contract.
 */
internal fun uniffiCheckContractApiVersion(lib: IntegrityCheckingUniffiLib) {
    // Get the bindings contract version from our ComponentInterface
    val bindings_contract_version = 29
    // Get the scaffolding contract version by calling the into the dylib
    val scaffolding_contract_version = lib.ffi_core_crypto_ffi_uniffi_contract_version()
    // Only equality passes and no range is accepted, so a library reporting 28 or 30 against
    // bindings 29 throws either way.
    if (bindings_contract_version != scaffolding_contract_version) {
        throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
    }
}
