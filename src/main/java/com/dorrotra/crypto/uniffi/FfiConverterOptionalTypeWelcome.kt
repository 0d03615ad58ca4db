/*
 * Encodes an optional Welcome, with the value part delegated to FfiConverterTypeWelcome.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

/**
 * A one-byte tag, 0 for null and 1 for present, then the value when present.
 */
public object FfiConverterOptionalTypeWelcome : FfiConverterRustBuffer<Welcome?> {
    override fun read(buf: ByteBuffer): Welcome? {
        // Returns null for tag 0; nonzero tags go on to read a Welcome.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeWelcome.read(buf)
    }

    override fun allocationSize(value: Welcome?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeWelcome.allocationSize(value)
        }
    }

    override fun write(value: Welcome?, buf: ByteBuffer) {
        // Write and allocationSize agree: one byte for null, and one plus the value's size
        // otherwise.
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeWelcome.write(value, buf)
        }
    }
}
