/*
 * Converts a BufferedDecryptedMessage to and from a ByteBuffer as seven fields laid end to end
 * with no tags or separators. The optional bytes, booleans, optional number, client id, identity
 * and optional string list each go through their own converter, and allocationSize sums the same
 * seven sizes that write emits.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

object FfiConverterTypeBufferedDecryptedMessage :
    FfiConverterRustBuffer<BufferedDecryptedMessage> {
    /**
     * Arguments are positional, so the read order must match both the constructor's parameter
     * order and the write order; swapping the two boolean reads would silently exchange isActive
     * and hasEpochChanged.
     */
    override fun read(buf: ByteBuffer) =
        BufferedDecryptedMessage(
            FfiConverterOptionalByteArray.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterOptionalTypeClientId.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterTypeWireIdentity.read(buf),
            FfiConverterOptionalSequenceString.read(buf),
        )

    override fun allocationSize(value: BufferedDecryptedMessage) = (
            FfiConverterOptionalByteArray.allocationSize(value.message) +
                FfiConverterBoolean.allocationSize(value.isActive) +
                FfiConverterOptionalULong.allocationSize(value.commitDelay) +
                FfiConverterOptionalTypeClientId.allocationSize(value.senderClientId) +
                FfiConverterBoolean.allocationSize(value.hasEpochChanged) +
                FfiConverterTypeWireIdentity.allocationSize(value.identity) +
                FfiConverterOptionalSequenceString.allocationSize(value.crlNewDistributionPoints)
        )

    override fun write(
        value: BufferedDecryptedMessage,
        buf: ByteBuffer,
    ) {
        FfiConverterOptionalByteArray.write(value.message, buf)
        FfiConverterBoolean.write(value.isActive, buf)
        FfiConverterOptionalULong.write(value.commitDelay, buf)
        FfiConverterOptionalTypeClientId.write(value.senderClientId, buf)
        FfiConverterBoolean.write(value.hasEpochChanged, buf)
        FfiConverterTypeWireIdentity.write(value.identity, buf)
        FfiConverterOptionalSequenceString.write(value.crlNewDistributionPoints, buf)
    }
}
