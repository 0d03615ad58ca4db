/*
 * Encodes the optional buffered-message list of a decryption result, keeping null apart from an
 * empty list.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

/**
 * A one-byte tag, 0 for null and 1 for present, then the value when present.
 */
public object FfiConverterOptionalSequenceTypeBufferedDecryptedMessage : FfiConverterRustBuffer<List<BufferedDecryptedMessage>?> {
    override fun read(buf: ByteBuffer): List<BufferedDecryptedMessage>? {
        // Reads the tag byte first; only 0 yields null, and then no list bytes are consumed.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypeBufferedDecryptedMessage.read(buf)
    }

    override fun allocationSize(value: List<BufferedDecryptedMessage>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // Example: null costs 1 byte and an empty list costs 1 + 4 = 5, before any element
            // sizes.
            return 1UL + FfiConverterSequenceTypeBufferedDecryptedMessage.allocationSize(value)
        }
    }

    override fun write(value: List<BufferedDecryptedMessage>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceTypeBufferedDecryptedMessage.write(value, buf)
        }
    }
}
