/*
 * Converts ConversationId objects to and from native pointers. lower and lift handle the pointer
 * directly, while write and read carry it as an 8-byte long in a ByteBuffer by reusing lower and
 * lift.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeConversationId: FfiConverter<ConversationId, Pointer> {
    override fun lower(value: ConversationId): Pointer {
        
                return value.uniffiClonePointer()
            
    }

    override fun lift(value: Pointer): ConversationId {
        return ConversationId(value)
    }

    override fun read(buf: ByteBuffer): ConversationId {
        // Pointers are always passed as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Fixed at 8 so it matches the single putLong in write and getLong in read.
     */
    override fun allocationSize(value: ConversationId) = 8UL

    override fun write(value: ConversationId, buf: ByteBuffer) {
        // Pointers are always passed as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
