/*
 * Uses the same tag-byte scheme for an optional ConversationCreationMessage: for null, write puts
 * 0 and stops, otherwise it puts 1 and then the message via
 * FfiConverterTypeConversationCreationMessage.
 */
package com.dorrotra.crypto

import java.nio.ByteBuffer

object FfiConverterOptionalTypeConversationCreationMessage {
    fun lift(rbuf: RustBuffer.ByValue): ConversationCreationMessage? {
        return liftFromRustBuffer(rbuf) { buf -> read(buf) }
    }

    fun read(buf: ByteBuffer): ConversationCreationMessage? {
        // The tag byte is consumed first, so the inner reader starts exactly at the message bytes.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeConversationCreationMessage.read(buf)
    }

    fun lower(v: ConversationCreationMessage?): RustBuffer.ByValue {
        return lowerIntoRustBuffer(v) { v, buf -> write(v, buf) }
    }

    fun write(v: ConversationCreationMessage?, buf: RustBufferBuilder) {
        if (v == null) {
            buf.putByte(0)
            return
        }
        buf.putByte(1)
        FfiConverterTypeConversationCreationMessage.write(v, buf)
    }
}
