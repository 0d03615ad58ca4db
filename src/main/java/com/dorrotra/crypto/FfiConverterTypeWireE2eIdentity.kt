/*
 * Passes WireE2eIdentity objects across the native boundary as raw pointers: lift wraps a Pointer
 * in a new WireE2eIdentity, and read rebuilds one from an 8-byte address in a ByteBuffer.
 */
package com.dorrotra.crypto

import com.sun.jna.Pointer
import java.nio.ByteBuffer

object FfiConverterTypeWireE2eIdentity : com.dorrotra.crypto.FfiConverter<com.dorrotra.crypto.WireE2eIdentity, Pointer> {
    /**
     * Returns the pointer that callWithPointer passes to the block.
     */
    override fun lower(value: com.dorrotra.crypto.WireE2eIdentity): Pointer = value.callWithPointer { it }

    override fun lift(value: Pointer): com.dorrotra.crypto.WireE2eIdentity = com.dorrotra.crypto.WireE2eIdentity(value)

    override fun read(buf: ByteBuffer): com.dorrotra.crypto.WireE2eIdentity {
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: com.dorrotra.crypto.WireE2eIdentity) = 8

    override fun write(
        value: com.dorrotra.crypto.WireE2eIdentity,
        buf: ByteBuffer,
    ) {
        // Pointers are serialized as their 8-byte native address.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
