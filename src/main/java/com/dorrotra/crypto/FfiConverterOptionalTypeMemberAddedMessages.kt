/*
 * Encodes a nullable MemberAddedMessages as a one-byte flag, 0 for null and 1 otherwise, followed
 * by the value's own encoding when present; read, write and allocationSize must share this layout.
 */
package com.dorrotra.crypto

import java.nio.ByteBuffer

object FfiConverterOptionalTypeMemberAddedMessages: FfiConverterRustBuffer<MemberAddedMessages?> {
    override fun read(buf: ByteBuffer): MemberAddedMessages? {
        // Any nonzero flag byte counts as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMemberAddedMessages.read(buf)
    }

    override fun allocationSize(value: MemberAddedMessages?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeMemberAddedMessages.allocationSize(value)
        }
    }

    override fun write(value: MemberAddedMessages?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMemberAddedMessages.write(value, buf)
        }
    }
}
