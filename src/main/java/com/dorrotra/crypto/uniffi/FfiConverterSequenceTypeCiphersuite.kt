/*
 * Encodes a list of ciphersuites as a count followed by each entry through
 * FfiConverterTypeCiphersuite.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

/**
 * The element count as an Int, then each element in order.
 */
public object FfiConverterSequenceTypeCiphersuite : FfiConverterRustBuffer<List<Ciphersuite>> {
    override fun read(buf: ByteBuffer): List<Ciphersuite> {
        val len = buf.getInt()
        // The count read first fixes how many ciphersuites are taken from the buffer.
        return List<Ciphersuite>(len) {
            FfiConverterTypeCiphersuite.read(buf)
        }
    }

    override fun allocationSize(value: List<Ciphersuite>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeCiphersuite.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Ciphersuite>, buf: ByteBuffer) {
        // The count must equal the number of entries written after it, since read trusts it.
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeCiphersuite.write(it, buf)
        }
    }
}
