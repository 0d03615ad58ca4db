/*
 * Serializes BuildMetadata as nine consecutive strings, from timestamp through gitDirty. All nine
 * fields, including flags such as cargoDebug and gitDirty, are carried as strings, so this
 * converter handles no booleans or numbers itself.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

object FfiConverterTypeBuildMetadata : FfiConverterRustBuffer<BuildMetadata> {
    /**
     * The nine reads feed the constructor positionally; since every field has the same type, a
     * misordering would not fail but would put values into the wrong fields.
     */
    override fun read(buf: ByteBuffer) =
        BuildMetadata(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )

    /**
     * The total is the sum of the nine per-string sizes and must cover exactly what write emits
     * for the same value.
     */
    override fun allocationSize(value: BuildMetadata) = (
            FfiConverterString.allocationSize(value.timestamp) +
                    FfiConverterString.allocationSize(value.cargoDebug) +
                    FfiConverterString.allocationSize(value.cargoFeatures) +
                    FfiConverterString.allocationSize(value.optLevel) +
                    FfiConverterString.allocationSize(value.targetTriple) +
                    FfiConverterString.allocationSize(value.gitBranch) +
                    FfiConverterString.allocationSize(value.gitDescribe) +
                    FfiConverterString.allocationSize(value.gitSha) +
                    FfiConverterString.allocationSize(value.gitDirty)
            )

    override fun write(
        value: BuildMetadata,
        buf: ByteBuffer,
    ) {
        FfiConverterString.write(value.timestamp, buf)
        FfiConverterString.write(value.cargoDebug, buf)
        FfiConverterString.write(value.cargoFeatures, buf)
        FfiConverterString.write(value.optLevel, buf)
        FfiConverterString.write(value.targetTriple, buf)
        FfiConverterString.write(value.gitBranch, buf)
        FfiConverterString.write(value.gitDescribe, buf)
        FfiConverterString.write(value.gitSha, buf)
        FfiConverterString.write(value.gitDirty, buf)
    }
}
