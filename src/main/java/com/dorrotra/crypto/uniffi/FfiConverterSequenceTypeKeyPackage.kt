/*
 * Converts a list of key packages to and from the byte layout described below, handing each
 * element to FfiConverterTypeKeyPackage; read, write and allocationSize must agree on that layout.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

/**
 * The element count as an Int, then each element in order.
 */
public object FfiConverterSequenceTypeKeyPackage : FfiConverterRustBuffer<List<KeyPackage>> {
    override fun read(buf: ByteBuffer): List<KeyPackage> {
        // A negative count makes the List constructor throw IllegalArgumentException before any
        // element is read.
        val len = buf.getInt()
        return List<KeyPackage>(len) {
            FfiConverterTypeKeyPackage.read(buf)
        }
    }

    override fun allocationSize(value: List<KeyPackage>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeKeyPackage.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<KeyPackage>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeKeyPackage.write(it, buf)
        }
    }
}
