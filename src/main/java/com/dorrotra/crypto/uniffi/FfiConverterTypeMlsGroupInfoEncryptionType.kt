/*
 * Encodes the enum as a 4-byte Int holding its ordinal plus one.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeMlsGroupInfoEncryptionType : FfiConverterRustBuffer<MlsGroupInfoEncryptionType> {
  override fun read(buf: ByteBuffer) =
    try {
      // Wire value 1 maps to index 0; a value of 0, a negative value or one past the last constant
      // fails and is rethrown.
      MlsGroupInfoEncryptionType.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
      throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

  override fun allocationSize(value: MlsGroupInfoEncryptionType) = 4UL

  override fun write(value: MlsGroupInfoEncryptionType, buf: ByteBuffer) {
    buf.putInt(value.ordinal + 1)
  }
}
