/*
 * Carries an ExternalSenderKey as a native pointer. lower yields the pointer from
 * uniffiClonePointer, lift wraps a pointer in a new ExternalSenderKey, and the buffer form is that
 * pointer as one 8-byte long.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypeExternalSenderKey : FfiConverter<ExternalSenderKey, Pointer> {
    override fun lower(value: ExternalSenderKey): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): ExternalSenderKey = ExternalSenderKey(value)

    override fun read(buf: ByteBuffer): ExternalSenderKey {
        // Pointers are always written as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Fixed at 8 to match the single putLong in write.
     */
    override fun allocationSize(value: ExternalSenderKey) = 8UL

    override fun write(value: ExternalSenderKey, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
