/*
 * Serializes a CommitBundle as an optional welcome, the commit bytes, a group-info bundle and
 * optional encrypted-message bytes, in that order. Each part goes through its own converter, and
 * allocationSize adds their sizes so the buffer written later holds exactly these four encodings.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

object FfiConverterTypeCommitBundle : FfiConverterRustBuffer<CommitBundle> {
    /**
     * Only commit and groupInfo are mandatory here; welcome and encryptedMessage may be absent.
     */
    override fun read(buf: ByteBuffer) =
        CommitBundle(
            FfiConverterOptionalTypeWelcome.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterTypeGroupInfoBundle.read(buf),
            FfiConverterOptionalByteArray.read(buf),
        )

    override fun allocationSize(value: CommitBundle) = (
            FfiConverterOptionalTypeWelcome.allocationSize(value.welcome) +
                FfiConverterByteArray.allocationSize(value.commit) +
                FfiConverterTypeGroupInfoBundle.allocationSize(value.groupInfo) +
                FfiConverterOptionalByteArray.allocationSize(value.encryptedMessage)
            )

    override fun write(
        value: CommitBundle,
        buf: ByteBuffer,
    ) {
        FfiConverterOptionalTypeWelcome.write(value.welcome, buf)
        FfiConverterByteArray.write(value.commit, buf)
        FfiConverterTypeGroupInfoBundle.write(value.groupInfo, buf)
        FfiConverterOptionalByteArray.write(value.encryptedMessage, buf)
    }
}
