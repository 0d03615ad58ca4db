/*
 * Encodes a list of client ids as a count, then each id through FfiConverterTypeClientId.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

/**
 * The element count as an Int, then each element in order.
 */
public object FfiConverterSequenceTypeClientId : FfiConverterRustBuffer<List<ClientId>> {
    override fun read(buf: ByteBuffer): List<ClientId> {
        val len = buf.getInt()
        // One read per counted element, in the order they were written.
        return List<ClientId>(len) {
            FfiConverterTypeClientId.read(buf)
        }
    }

    override fun allocationSize(value: List<ClientId>): ULong {
        val sizeForLength = 4UL
        // Example: an empty list takes 4 bytes, the count alone.
        val sizeForItems = value.map { FfiConverterTypeClientId.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<ClientId>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeClientId.write(it, buf)
        }
    }
}
