/*
 * Encodes a nullable byte array with a presence tag ahead of the length-prefixed bytes.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

/**
 * A one-byte tag, 0 for null and 1 for present, then the value when present.
 */
public object FfiConverterOptionalByteArray : FfiConverterRustBuffer<ByteArray?> {
    override fun read(buf: ByteBuffer): ByteArray? {
        // Only a 0 tag means null; any other tag byte reads as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterByteArray.read(buf)
    }

    override fun allocationSize(value: ByteArray?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // Example: a 3-byte array takes 1 + 4 + 3 = 8 bytes.
            return 1UL + FfiConverterByteArray.allocationSize(value)
        }
    }

    override fun write(value: ByteArray?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterByteArray.write(value, buf)
        }
    }
}
