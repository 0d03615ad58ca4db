/*
 * Encodes a map from strings to byte arrays, passing keys to FfiConverterString and values to
 * FfiConverterByteArray.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

/**
 * The entry count as an Int, then each key followed by its value.
 */
public object FfiConverterMapStringByteArray : FfiConverterRustBuffer<Map<String, ByteArray>> {
    override fun read(buf: ByteBuffer): Map<String, ByteArray> {
        val len = buf.getInt()
        // Capacity is sized to the count read; a repeated key keeps the last value read.
        return buildMap<String, ByteArray>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterByteArray.read(buf)
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<String, ByteArray>): ULong {
        val spaceForMapSize = 4UL
        // Example: one key with a 2-byte value needs 4 bytes for the count, the key's string size,
        // and 4 + 2 for the value.
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) +
            FfiConverterByteArray.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, ByteArray>, buf: ByteBuffer) {
        // Entries go out in the map's own iteration order.
        buf.putInt(value.size)
        // The parens around (k, v) destructure each entry into its key and value.
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterByteArray.write(v, buf)
        }
    }
}
