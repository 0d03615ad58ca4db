/*
 * Encodes ConversationLeaveMessages as the required byte sequence followed directly by the
 * optional one, with no header; read and write walk the fields in the same order.
 */
package com.dorrotra.crypto

import java.nio.ByteBuffer

object FfiConverterTypeConversationLeaveMessages: FfiConverterRustBuffer<ConversationLeaveMessages> {
    override fun read(buf: ByteBuffer): ConversationLeaveMessages {
        // Arguments must stay in encoding order, which matches the constructor's field order.
        return ConversationLeaveMessages(
            FfiConverterSequenceUByte.read(buf),
            FfiConverterOptionalSequenceUByte.read(buf),
        )
    }

    override fun allocationSize(value: ConversationLeaveMessages): ULong {
        // Size is just the sum of both field encodings.
        return (
                FfiConverterSequenceUByte.allocationSize(value.`selfRemovalProposal`) +
                        FfiConverterOptionalSequenceUByte.allocationSize(value.`otherClientsRemovalCommit`)
                )
    }

    override fun write(value: ConversationLeaveMessages, buf: ByteBuffer) {
        FfiConverterSequenceUByte.write(value.`selfRemovalProposal`, buf)
        FfiConverterOptionalSequenceUByte.write(value.`otherClientsRemovalCommit`, buf)
    }
}
