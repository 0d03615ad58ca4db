/*
 * Encodes a list of ExternalSenderKey objects, one FfiConverterTypeExternalSenderKey entry per key
 * after the count.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

/**
 * The element count as an Int, then each element in order.
 */
public object FfiConverterSequenceTypeExternalSenderKey : FfiConverterRustBuffer<List<ExternalSenderKey>> {
    override fun read(buf: ByteBuffer): List<ExternalSenderKey> {
        val len = buf.getInt()
        // Reads exactly the counted number of keys, in order.
        return List<ExternalSenderKey>(len) {
            FfiConverterTypeExternalSenderKey.read(buf)
        }
    }

    override fun allocationSize(value: List<ExternalSenderKey>): ULong {
        val sizeForLength = 4UL
        // Total size is 4 count bytes plus each key's reported size.
        val sizeForItems = value.map { FfiConverterTypeExternalSenderKey.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<ExternalSenderKey>, buf: ByteBuffer) {
        buf.putInt(value.size)
        // Keys are written in the list's order.
        value.iterator().forEach {
            FfiConverterTypeExternalSenderKey.write(it, buf)
        }
    }
}
