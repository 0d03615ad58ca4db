/*
 * Encodes a Ciphersuite as a 4-byte int equal to its ordinal plus one, so the enum's declaration
 * order fixes each wire value.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

object FfiConverterTypeCiphersuite : FfiConverterRustBuffer<Ciphersuite> {
    override fun read(buf: ByteBuffer) =
        try {
            // A stored 0 or an over-range int throws here and is rewrapped below.
            Ciphersuite.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }

    override fun allocationSize(value: Ciphersuite) = 4UL

    override fun write(
        value: Ciphersuite,
        buf: ByteBuffer,
    ) {
        buf.putInt(value.ordinal + 1)
    }
}
