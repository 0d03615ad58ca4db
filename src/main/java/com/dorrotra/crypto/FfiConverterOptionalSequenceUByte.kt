/*
 * Encodes an optional unsigned-byte list as a tag byte followed, when present, by the list in
 * FfiConverterSequenceUByte's format; read and write mirror each other.
 */
package com.dorrotra.crypto

import java.nio.ByteBuffer

object FfiConverterOptionalSequenceUByte {
    fun lift(rbuf: RustBuffer.ByValue): List<UByte>? {
        return liftFromRustBuffer(rbuf) { buf -> read(buf) }
    }

    fun read(buf: ByteBuffer): List<UByte>? {
        // Any nonzero tag counts as present, though write only emits 1.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceUByte.read(buf)
    }

    fun lower(v: List<UByte>?): RustBuffer.ByValue {
        return lowerIntoRustBuffer(v) { v, buf -> write(v, buf) }
    }

    fun write(v: List<UByte>?, buf: RustBufferBuilder) {
        if (v == null) {
            buf.putByte(0)
            return
        }
        buf.putByte(1)
        FfiConverterSequenceUByte.write(v, buf)
    }
}
