/*
 * Encodes a list of buffered decrypted messages as an element count followed by each message
 * through FfiConverterTypeBufferedDecryptedMessage.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

/**
 * The element count as an Int, then each element in order.
 */
public object FfiConverterSequenceTypeBufferedDecryptedMessage : FfiConverterRustBuffer<List<BufferedDecryptedMessage>> {
    override fun read(buf: ByteBuffer): List<BufferedDecryptedMessage> {
        val len = buf.getInt()
        // Elements are read in the order written, each continuing where the last one stopped.
        return List<BufferedDecryptedMessage>(len) {
            FfiConverterTypeBufferedDecryptedMessage.read(buf)
        }
    }

    override fun allocationSize(value: List<BufferedDecryptedMessage>): ULong {
        val sizeForLength = 4UL
        // Sums every element's size; an empty list comes to just 4 bytes.
        val sizeForItems = value.map { FfiConverterTypeBufferedDecryptedMessage.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<BufferedDecryptedMessage>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeBufferedDecryptedMessage.write(it, buf)
        }
    }
}
