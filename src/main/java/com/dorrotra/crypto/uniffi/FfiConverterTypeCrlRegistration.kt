/*
 * Serializes CrlRegistration as its dirty flag followed by an optional ULong expiration, keeping
 * the same field order in read, write and allocationSize.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeCrlRegistration: FfiConverterRustBuffer<CrlRegistration> {
    override fun read(buf: ByteBuffer): CrlRegistration {
        // Constructor arguments are read positionally, so dirty must be read before expiration,
        // matching the order in write.
        return CrlRegistration(
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalULong.read(buf),
        )
    }

    override fun allocationSize(value: CrlRegistration) = (
            FfiConverterBoolean.allocationSize(value.dirty)
            + FfiConverterOptionalULong.allocationSize(value.expiration)
    )

    override fun write(value: CrlRegistration, buf: ByteBuffer) {
        FfiConverterBoolean.write(value.dirty, buf)
        FfiConverterOptionalULong.write(value.expiration, buf)
    }
}
