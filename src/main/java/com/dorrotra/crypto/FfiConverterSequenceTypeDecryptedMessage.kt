/*
 * Encodes a list of DecryptedMessage values as a 4-byte count, then each message via
 * FfiConverterTypeDecryptedMessage; read consumes them in the order write emits them.
 */
package com.dorrotra.crypto

import com.dorrotra.crypto.uniffi.*
import java.nio.ByteBuffer

public object FfiConverterSequenceTypeDecryptedMessage : FfiConverterRustBuffer<List<DecryptedMessage>> {
    override fun read(buf: ByteBuffer): List<DecryptedMessage> {
        // A count of 0 yields an empty list without reading further, and a negative count makes
        // List construction throw.
        return List<DecryptedMessage>(buf.getInt()) {
            FfiConverterTypeDecryptedMessage.read(buf)
        }
    }

    override fun allocationSize(value: List<DecryptedMessage>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeDecryptedMessage.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<DecryptedMessage>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeDecryptedMessage.write(it, buf)
        }
    }
}
