/*
 * Encodes an optional client id, writing a tag and then FfiConverterTypeClientId's encoding when
 * present.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

/**
 * A one-byte tag, 0 for null and 1 for present, then the value when present.
 */
public object FfiConverterOptionalTypeClientId : FfiConverterRustBuffer<ClientId?> {
    override fun read(buf: ByteBuffer): ClientId? {
        // Any tag other than 0 is read as present, not only 1.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeClientId.read(buf)
    }

    override fun allocationSize(value: ClientId?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeClientId.allocationSize(value)
        }
    }

    override fun write(value: ClientId?, buf: ByteBuffer) {
        // For null it writes just the single 0 byte, matching allocationSize.
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeClientId.write(value, buf)
        }
    }
}
