/*
 * Converts MlsRatchetTreeType to and from a fixed 4-byte Int in a ByteBuffer, numbered from one on
 * the wire.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeMlsRatchetTreeType : FfiConverterRustBuffer<MlsRatchetTreeType> {
    override fun read(buf: ByteBuffer): MlsRatchetTreeType = try {
  // Subtracting one maps wire value 1 to ordinal 0, so a zero or too-large value indexes outside
  // values() and is rethrown.
  MlsRatchetTreeType.values()[buf.getInt() - 1]
} catch (e: IndexOutOfBoundsException) {
    throw RuntimeException("invalid enum value, something is very wrong!!", e)
}

    override fun allocationSize(value: MlsRatchetTreeType) = 4UL

    override fun write(value: MlsRatchetTreeType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
