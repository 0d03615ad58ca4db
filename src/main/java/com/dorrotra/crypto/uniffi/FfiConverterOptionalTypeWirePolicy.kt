/*
 * Encodes an optional WirePolicy by prefixing FfiConverterTypeWirePolicy's encoding with a
 * presence tag.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

/**
 * A one-byte tag, 0 for null and 1 for present, then the value when present.
 */
public object FfiConverterOptionalTypeWirePolicy : FfiConverterRustBuffer<WirePolicy?> {
    override fun read(buf: ByteBuffer): WirePolicy? {
        // Zero is the only tag read as null.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeWirePolicy.read(buf)
    }

    override fun allocationSize(value: WirePolicy?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // Present values take one byte beyond what FfiConverterTypeWirePolicy reports.
            return 1UL + FfiConverterTypeWirePolicy.allocationSize(value)
        }
    }

    override fun write(value: WirePolicy?, buf: ByteBuffer) {
        // Null writes the lone 0 tag and nothing else.
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeWirePolicy.write(value, buf)
        }
    }
}
