/*
 * Converts unsigned bytes to and from the signed byte form used across the foreign boundary,
 * taking one byte in a buffer.
 */
package com.dorrotra.crypto

import com.dorrotra.crypto.uniffi.*
import java.nio.ByteBuffer

public object FfiConverterUByte : FfiConverter<UByte, Byte> {
    /**
     * The bits stay the same, so -1 lifts to 255, and lower maps 200 to -56.
     */
    override fun lift(value: Byte): UByte = value.toUByte()

    override fun read(buf: ByteBuffer): UByte = lift(buf.get())

    override fun lower(value: UByte): Byte = value.toByte()

    override fun allocationSize(value: UByte) = 1UL

    override fun write(
        value: UByte,
        buf: ByteBuffer,
    ) {
        buf.put(value.toByte())
    }
}
