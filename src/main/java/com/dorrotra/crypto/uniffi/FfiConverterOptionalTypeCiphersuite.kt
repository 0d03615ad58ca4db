/*
 * Encodes an optional ciphersuite, letting FfiConverterTypeCiphersuite handle the value after the
 * tag.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

/**
 * A one-byte tag, 0 for null and 1 for present, then the value when present.
 */
public object FfiConverterOptionalTypeCiphersuite : FfiConverterRustBuffer<Ciphersuite?> {
    override fun read(buf: ByteBuffer): Ciphersuite? {
        // Tag 0 reads as null; every other tag value reads as a present ciphersuite.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeCiphersuite.read(buf)
    }

    override fun allocationSize(value: Ciphersuite?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // The tag adds one byte to whatever the ciphersuite itself takes.
            return 1UL + FfiConverterTypeCiphersuite.allocationSize(value)
        }
    }

    override fun write(value: Ciphersuite?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeCiphersuite.write(value, buf)
        }
    }
}
