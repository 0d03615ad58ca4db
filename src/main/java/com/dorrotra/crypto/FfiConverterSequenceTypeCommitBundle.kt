/*
 * Encodes a list of CommitBundle values as a 4-byte count, then each bundle via
 * FfiConverterTypeCommitBundle, in list order.
 */
package com.dorrotra.crypto

import com.dorrotra.crypto.uniffi.*
import java.nio.ByteBuffer

public object FfiConverterSequenceTypeCommitBundle : FfiConverterRustBuffer<List<CommitBundle>> {
    override fun read(buf: ByteBuffer): List<CommitBundle> {
        return List<CommitBundle>(buf.getInt()) {
            FfiConverterTypeCommitBundle.read(buf)
        }
    }

    override fun allocationSize(value: List<CommitBundle>): ULong {
        val sizeForLength = 4UL
        // An empty list still needs 4 bytes for its count, and each bundle adds whatever size its
        // own converter reports.
        val sizeForItems = value.map { FfiConverterTypeCommitBundle.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<CommitBundle>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeCommitBundle.write(it, buf)
        }
    }
}
