/*
 * Nine text fields, each kept as a plain String, including the debug flag and the dirty flag.
 */
package com.dorrotra.crypto.uniffi

/**
 * How the native library was built.
 */
data class BuildMetadata(
    var `timestamp`: String,
    var `cargoDebug`: String,
    var `cargoFeatures`: String,
    var `optLevel`: String,
    var `targetTriple`: String,
    var `gitBranch`: String,
    var `gitDescribe`: String,
    var `gitSha`: String,
    var `gitDirty`: String,
) {
    companion object
}
