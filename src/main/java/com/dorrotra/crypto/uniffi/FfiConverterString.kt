/*
 * Moves strings across the boundary as length-prefixed UTF-8.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

/**
 * A String is its UTF-8 byte count as an Int, then the bytes.
 */
public object FfiConverterString : FfiConverterRustBuffer<String> {
    override fun read(buf: ByteBuffer): String {
        // A negative length throws NegativeArraySizeException, and too few remaining bytes make
        // get throw BufferUnderflowException.
        val byteArr = ByteArray(buf.getInt())
        buf.get(byteArr)
        return byteArr.toString(Charsets.UTF_8)
    }

    /**
     * Example: "hé" encodes to 3 bytes, so the size is 4 + 3 = 7.
     */
    override fun allocationSize(value: String) = 4UL + value.toByteArray(Charsets.UTF_8).size.toULong()

    override fun write(value: String, buf: ByteBuffer) {
        val byteArr = value.toByteArray(Charsets.UTF_8)
        buf.putInt(byteArr.size)
        buf.put(byteArr)
    }
}
