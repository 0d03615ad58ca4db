/*
 * Serializes a GroupInfoBundle to and from a byte buffer as three fields in a fixed order:
 * encryption type, ratchet tree type, then the group info payload, each handled by its own
 * converter.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeGroupInfoBundle : FfiConverterRustBuffer<GroupInfoBundle> {
  override fun read(buf: ByteBuffer) =
    GroupInfoBundle(
      FfiConverterTypeMlsGroupInfoEncryptionType.read(buf),
      FfiConverterTypeMlsRatchetTreeType.read(buf),
      FfiConverterTypeGroupInfo.read(buf),
    )

  override fun allocationSize(value: GroupInfoBundle) =
    FfiConverterTypeMlsGroupInfoEncryptionType.allocationSize(value.encryptionType) +
      FfiConverterTypeMlsRatchetTreeType.allocationSize(value.ratchetTreeType) +
      FfiConverterTypeGroupInfo.allocationSize(value.payload)

  /**
   * Writes must follow the same order as read, or read would decode each field from the wrong
   * bytes.
   */
  override fun write(value: GroupInfoBundle, buf: ByteBuffer) {
    FfiConverterTypeMlsGroupInfoEncryptionType.write(value.encryptionType, buf)
    FfiConverterTypeMlsRatchetTreeType.write(value.ratchetTreeType, buf)
    FfiConverterTypeGroupInfo.write(value.payload, buf)
  }
}
