/*
 * Encodes a list of identities as a 4-byte count followed by each identity in list order, so read
 * rebuilds the list in the order write emitted it.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

/**
 * The element count as an Int, then each element in order.
 */
public object FfiConverterSequenceTypeWireIdentity : FfiConverterRustBuffer<List<WireIdentity>> {
    override fun read(buf: ByteBuffer): List<WireIdentity> {
        val len = buf.getInt()
        return List<WireIdentity>(len) {
            FfiConverterTypeWireIdentity.read(buf)
        }
    }

    override fun allocationSize(value: List<WireIdentity>): ULong {
        // Example: two identities of 30 and 42 bytes need 4 + 30 + 42 = 76 bytes.
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeWireIdentity.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<WireIdentity>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeWireIdentity.write(it, buf)
        }
    }
}
