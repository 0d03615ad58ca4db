/*
 * Encodes a nullable ULong by tagging FfiConverterULong's encoding with a presence byte.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

/**
 * A one-byte tag, 0 for null and 1 for present, then the value when present.
 */
public object FfiConverterOptionalULong : FfiConverterRustBuffer<ULong?> {
    override fun read(buf: ByteBuffer): ULong? {
        // A zero tag yields null with nothing more read; nonzero tags read a ULong.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterULong.read(buf)
    }

    override fun allocationSize(value: ULong?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // The extra 1 is the tag byte that precedes the value.
            return 1UL + FfiConverterULong.allocationSize(value)
        }
    }

    override fun write(value: ULong?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterULong.write(value, buf)
        }
    }
}
