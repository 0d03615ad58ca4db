/*
 * Encodes byte arrays with a length prefix; lift and lower come from FfiConverterRustBuffer.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

/**
 * A ByteArray is its size as an Int, then the bytes.
 */
public object FfiConverterByteArray : FfiConverterRustBuffer<ByteArray> {
    override fun read(buf: ByteBuffer): ByteArray {
        val byteArr = ByteArray(buf.getInt())
        buf.get(byteArr)
        return byteArr
    }

    /**
     * Example: a 3-byte array needs 4 + 3 = 7 bytes.
     */
    override fun allocationSize(value: ByteArray) = 4UL + value.size.toULong()

    override fun write(value: ByteArray, buf: ByteBuffer) {
        buf.putInt(value.size)
        buf.put(value)
    }
}
