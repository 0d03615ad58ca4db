/*
 * Encodes a list of trust anchors as a four-byte element count followed by each anchor's encoding,
 * and reads it back in the same order. allocationSize must match the bytes write emits.
 */
package com.dorrotra.crypto

import com.dorrotra.crypto.uniffi.*
import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceTypePerDomainTrustAnchor :
    FfiConverterRustBuffer<List<PerDomainTrustAnchor>> {
    override fun read(buf: ByteBuffer): List<PerDomainTrustAnchor> {
        val len = buf.getInt()
        // List(len) calls read once per index in order, so anchors come back in written order.
        return List(len) {
            FfiConverterTypePerDomainTrustAnchor.read(buf)
        }
    }

    override fun allocationSize(value: List<PerDomainTrustAnchor>): ULong {
        val sizeForLength = 4UL
        // For example, two anchors sized 10 and 14 give 4 + 24 = 28.
        val sizeForItems = value.map { FfiConverterTypePerDomainTrustAnchor.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<PerDomainTrustAnchor>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypePerDomainTrustAnchor.write(it, buf)
        }
    }
}
