/*
 * Serializes an AcmeChallenge by chaining the byte-array and string converters field by field.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

/**
 * Fields travel in a fixed order: delegate, url, target.
 */
object FfiConverterTypeAcmeChallenge : FfiConverterRustBuffer<AcmeChallenge> {
    /**
     * The constructor arguments are read in wire order, so they must stay positional in the same
     * order write uses.
     */
    override fun read(buf: ByteBuffer) =
        AcmeChallenge(
            FfiConverterByteArray.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )

    /**
     * The size is the sum of each field's own size, with no header of its own.
     */
    override fun allocationSize(value: AcmeChallenge) = (
            FfiConverterByteArray.allocationSize(value.delegate) +
                    FfiConverterString.allocationSize(value.url) +
                    FfiConverterString.allocationSize(value.target)
            )

    override fun write(value: AcmeChallenge, buf: ByteBuffer) {
        FfiConverterByteArray.write(value.delegate, buf)
        FfiConverterString.write(value.url, buf)
        FfiConverterString.write(value.target, buf)
    }
}
