/*
 * Converts a CustomConfiguration to and from a byte buffer as two optional fields: the key
 * rotation span, then the wire policy.
 */
package com.dorrotra.crypto

import java.nio.ByteBuffer

public object FfiConverterTypeCustomConfiguration: FfiConverterRustBuffer<CustomConfiguration> {
    override fun read(buf: ByteBuffer): CustomConfiguration {
        // Reads fields in the same order write emits them, so reordering either side misaligns
        // every later read from the buffer.
        return CustomConfiguration(
            FfiConverterOptionalDuration.read(buf),
            FfiConverterOptionalTypeWirePolicy.read(buf),
        )
    }

    override fun allocationSize(value: CustomConfiguration) = (
            FfiConverterOptionalDuration.allocationSize(value.keyRotationSpan)
            + FfiConverterOptionalTypeWirePolicy.allocationSize(value.wirePolicy)
    )

    override fun write(value: CustomConfiguration, buf: ByteBuffer) {
        FfiConverterOptionalDuration.write(value.keyRotationSpan, buf)
        FfiConverterOptionalTypeWirePolicy.write(value.wirePolicy, buf)
    }
}
