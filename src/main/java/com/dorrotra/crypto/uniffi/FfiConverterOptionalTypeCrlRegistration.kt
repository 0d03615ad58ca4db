/*
 * Encodes an optional CrlRegistration as a presence tag followed, when present, by
 * FfiConverterTypeCrlRegistration's encoding.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

/**
 * A one-byte tag, 0 for null and 1 for present, then the value when present.
 */
public object FfiConverterOptionalTypeCrlRegistration : FfiConverterRustBuffer<CrlRegistration?> {
    override fun read(buf: ByteBuffer): CrlRegistration? {
        // On tag 0 the read stops after one byte and returns null.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeCrlRegistration.read(buf)
    }

    override fun allocationSize(value: CrlRegistration?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // A present value needs one tag byte on top of its own size.
            return 1UL + FfiConverterTypeCrlRegistration.allocationSize(value)
        }
    }

    override fun write(value: CrlRegistration?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeCrlRegistration.write(value, buf)
        }
    }
}
