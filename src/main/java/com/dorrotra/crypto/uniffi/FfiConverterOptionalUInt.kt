/*
 * Encodes a nullable UInt as a tag byte plus, when present, FfiConverterUInt's encoding.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

/**
 * A one-byte tag, 0 for null and 1 for present, then the value when present.
 */
public object FfiConverterOptionalUInt : FfiConverterRustBuffer<UInt?> {
    override fun read(buf: ByteBuffer): UInt? {
        // Only tag 0 means absent; other tag values read a UInt.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterUInt.read(buf)
    }

    override fun allocationSize(value: UInt?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // A present value costs one more byte than FfiConverterUInt reports.
            return 1UL + FfiConverterUInt.allocationSize(value)
        }
    }

    override fun write(value: UInt?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterUInt.write(value, buf)
        }
    }
}
