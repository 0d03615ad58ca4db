/*
 * Encodes an optional CiphersuiteName as one tag byte, 0 for null and 1 for a value, followed by
 * the value as FfiConverterTypeCiphersuiteName writes it; lift and lower wrap read and write
 * around a whole RustBuffer.
 */
package com.dorrotra.crypto

import java.nio.ByteBuffer

object FfiConverterOptionalTypeCiphersuiteName {
    fun lift(rbuf: RustBuffer.ByValue): CiphersuiteName? {
        return liftFromRustBuffer(rbuf) { buf -> read(buf) }
    }

    fun read(buf: ByteBuffer): CiphersuiteName? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeCiphersuiteName.read(buf)
    }

    fun lower(v: CiphersuiteName?): RustBuffer.ByValue {
        return lowerIntoRustBuffer(v) { v, buf -> write(v, buf) }
    }

    fun write(v: CiphersuiteName?, buf: RustBufferBuilder) {
        if (v == null) {
            buf.putByte(0)
            return
        }
        buf.putByte(1)
        FfiConverterTypeCiphersuiteName.write(v, buf)
    }
}
