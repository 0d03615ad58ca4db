/*
 * Converts a CustomConfiguration to and from a RustBuffer byte stream. Each field is handed to its
 * own optional converter, keyRotationSpan first and wirePolicy second.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

@Suppress("UNCHECKED_CAST")
public object FfiConverterTypeCustomConfiguration : FfiConverterRustBuffer<CustomConfiguration> {
    override fun read(buf: ByteBuffer): CustomConfiguration =
        CustomConfiguration(
            keyRotationSpan = FfiConverterOptionalUInt.read(buf),
            wirePolicy = FfiConverterOptionalTypeWirePolicy.read(buf),
        )

    override fun allocationSize(value: CustomConfiguration) = (
            FfiConverterOptionalUInt.allocationSize(value.keyRotationSpan) +
                    FfiConverterOptionalTypeWirePolicy.allocationSize(value.wirePolicy)
    )

    /**
     * Writes the fields in the same order that read consumes them. Swapping the two calls would
     * misparse both fields on the other side.
     */
    override fun write(value: CustomConfiguration, buf: ByteBuffer) {
        FfiConverterOptionalUInt.write(value.keyRotationSpan, buf)
        FfiConverterOptionalTypeWirePolicy.write(value.wirePolicy, buf)
    }
}
