/*
 * Converts WirePolicy constants to and from a 4-byte integer.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeWirePolicy : FfiConverterRustBuffer<WirePolicy> {
    override fun read(buf: ByteBuffer) = try {
        // Wire values are 1-based ordinals, so 0 or anything past the last constant throws.
        WirePolicy.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        // The original index error is kept as the cause.
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: WirePolicy) = 4UL

    override fun write(value: WirePolicy, buf: ByteBuffer) {
        // Example: the first constant has ordinal 0 and is written as 1.
        buf.putInt(value.ordinal + 1)
    }
}
