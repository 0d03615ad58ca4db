/*
 * Serializes a HistorySecret as its client id followed by its data bytes, with each field handled
 * by its own converter.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeHistorySecret : FfiConverterRustBuffer<HistorySecret> {
  override fun read(buf: ByteBuffer) =
    HistorySecret(
      FfiConverterTypeClientId.read(buf),
      FfiConverterByteArray.read(buf),
    )

  override fun allocationSize(value: HistorySecret) =
    FfiConverterTypeClientId.allocationSize(value.clientId) +
      FfiConverterByteArray.allocationSize(value.data)

  /**
   * Keep this order the same as in read.
   */
  override fun write(value: HistorySecret, buf: ByteBuffer) {
    FfiConverterTypeClientId.write(value.clientId, buf)
    FfiConverterByteArray.write(value.data, buf)
  }
}
