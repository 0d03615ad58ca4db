/*
 * Maps each E2eiConversationState to a fixed 4-byte Int, using the ordinal plus one on write and
 * minus one on read.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

@Suppress("UNCHECKED_CAST")
public object FfiConverterTypeE2eiConversationState : FfiConverterRustBuffer<E2eiConversationState> {
    override fun read(buf: ByteBuffer) =
        try {
            // For example, 1 reads as the first constant, while 0 or an out-of-range Int raises
            // RuntimeException.
            E2eiConversationState.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }

    override fun allocationSize(value: E2eiConversationState) = 4UL

    override fun write(value: E2eiConversationState, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
