/*
 * Encodes a list of byte lists as a 4-byte count, then each inner list via
 * FfiConverterSequenceUByte; read, allocationSize and write all share that layout.
 */
package com.dorrotra.crypto

import com.dorrotra.crypto.uniffi.*
import java.nio.ByteBuffer

public object FfiConverterSequenceSequenceUByte : FfiConverterRustBuffer<List<List<UByte>>> {
    override fun read(buf: ByteBuffer): List<List<UByte>> {
        // List(n) calls the lambda for indices 0 upward, so inner lists are read back in the order
        // write emitted them.
        return List<List<UByte>>(buf.getInt()) {
            FfiConverterSequenceUByte.read(buf)
        }
    }

    override fun allocationSize(value: List<List<UByte>>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterSequenceUByte.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<List<UByte>>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterSequenceUByte.write(it, buf)
        }
    }
}
