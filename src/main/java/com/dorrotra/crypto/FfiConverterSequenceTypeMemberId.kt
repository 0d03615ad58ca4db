/*
 * Encodes member IDs, held as plain strings, as a 4-byte element count followed by each string in
 * FfiConverterString's format, in list order.
 */
package com.dorrotra.crypto

import java.nio.ByteBuffer

object FfiConverterSequenceTypeMemberId {
    internal fun lower(v: List<String>): RustBuffer.ByValue {
        return lowerIntoRustBuffer(v) { v, buf -> write(v, buf) }
    }

    internal fun write(v: List<String>, buf: RustBufferBuilder) {
        buf.putInt(v.size)
        v.iterator().forEach { FfiConverterString.write(it, buf) }
    }

    internal fun lift(rbuf: RustBuffer.ByValue): List<String> {
        return liftFromRustBuffer(rbuf) { buf -> read(buf) }
    }

    internal fun read(buf: ByteBuffer): List<String> {
        val len = buf.getInt()
        // Each string read advances the shared buffer, so elements decode strictly in sequence.
        return List<String>(len) {
            FfiConverterString.read(buf)
        }
    }
}
