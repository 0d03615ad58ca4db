/*
 * Encodes a map from strings to lists of WireIdentity, with keys handled by FfiConverterString and
 * each list by FfiConverterSequenceTypeWireIdentity.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

/**
 * The entry count as an Int, then each key followed by its value.
 */
public object FfiConverterMapStringSequenceTypeWireIdentity : FfiConverterRustBuffer<Map<String, List<WireIdentity>>> {
    override fun read(buf: ByteBuffer): Map<String, List<WireIdentity>> {
        val len = buf.getInt()
        // Sized to the count read first; if a key repeats, the later list replaces the earlier
        // one.
        return buildMap<String, List<WireIdentity>>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterSequenceTypeWireIdentity.read(buf)
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<String, List<WireIdentity>>): ULong {
        // An empty map takes just these 4 bytes; each entry adds its key's size plus its list's
        // size.
        val spaceForMapSize = 4UL
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) +
            FfiConverterSequenceTypeWireIdentity.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, List<WireIdentity>>, buf: ByteBuffer) {
        // The count written here must match the entries that follow, because read relies on it.
        buf.putInt(value.size)
        // The parens around (k, v) destructure each entry into its key and value.
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterSequenceTypeWireIdentity.write(v, buf)
        }
    }
}
