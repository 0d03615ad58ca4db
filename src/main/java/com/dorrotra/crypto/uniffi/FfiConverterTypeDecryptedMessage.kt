/*
 * Serializes a DecryptedMessage field by field into a RustBuffer and rebuilds it from one. Each of
 * the eight fields goes through its own converter, so read, allocationSize and write must all walk
 * the fields in one fixed order: message, isActive, commitDelay, senderClientId, hasEpochChanged,
 * identity, bufferedMessages, crlNewDistributionPoints.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

@Suppress("UNCHECKED_CAST")
public object FfiConverterTypeDecryptedMessage : FfiConverterRustBuffer<DecryptedMessage> {
    /**
     * The named arguments decide which field each value lands in. The call order still decides
     * which bytes each converter consumes, because all of them share buf's position.
     */
    override fun read(buf: ByteBuffer): DecryptedMessage =
        DecryptedMessage(
            message = FfiConverterOptionalByteArray.read(buf),
            isActive = FfiConverterBoolean.read(buf),
            commitDelay = FfiConverterOptionalULong.read(buf),
            senderClientId = FfiConverterOptionalTypeClientId.read(buf),
            hasEpochChanged = FfiConverterBoolean.read(buf),
            identity = FfiConverterTypeWireIdentity.read(buf),
            bufferedMessages = FfiConverterOptionalSequenceTypeBufferedDecryptedMessage.read(buf),
            crlNewDistributionPoints = FfiConverterOptionalSequenceString.read(buf),
        )

    /**
     * The total is the sum of each field converter's size, so the buffer is sized to hold the
     * whole record.
     */
    override fun allocationSize(value: DecryptedMessage) = (
            FfiConverterOptionalByteArray.allocationSize(value.message) +
                    FfiConverterBoolean.allocationSize(value.isActive) +
                    FfiConverterOptionalULong.allocationSize(value.commitDelay) +
                    FfiConverterOptionalTypeClientId.allocationSize(value.senderClientId) +
                    FfiConverterBoolean.allocationSize(value.hasEpochChanged) +
                    FfiConverterTypeWireIdentity.allocationSize(value.identity) +
                    FfiConverterOptionalSequenceTypeBufferedDecryptedMessage.allocationSize(value.bufferedMessages) +
                    FfiConverterOptionalSequenceString.allocationSize(value.crlNewDistributionPoints)
    )

    /**
     * Follows read's order exactly; an extra, missing or moved call would shift every later field.
     */
    override fun write(value: DecryptedMessage, buf: ByteBuffer) {
        FfiConverterOptionalByteArray.write(value.message, buf)
        FfiConverterBoolean.write(value.isActive, buf)
        FfiConverterOptionalULong.write(value.commitDelay, buf)
        FfiConverterOptionalTypeClientId.write(value.senderClientId, buf)
        FfiConverterBoolean.write(value.hasEpochChanged, buf)
        FfiConverterTypeWireIdentity.write(value.identity, buf)
        FfiConverterOptionalSequenceTypeBufferedDecryptedMessage.write(value.bufferedMessages, buf)
        FfiConverterOptionalSequenceString.write(value.crlNewDistributionPoints, buf)
    }
}
