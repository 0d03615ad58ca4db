/*
 * Passes a Welcome across the boundary as its native pointer, either directly through lift and
 * lower or as an 8-byte address in a buffer.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypeWelcome : FfiConverter<Welcome, Pointer> {
    /**
     * The value passed across comes from uniffiClonePointer, so the receiver owns its own handle.
     */
    override fun lower(value: Welcome): Pointer = value.uniffiClonePointer()

    /**
     * read goes through lift, so a buffer and a direct pointer produce the same kind of Welcome.
     */
    override fun lift(value: Pointer): Welcome = Welcome(value)

    override fun read(buf: ByteBuffer): Welcome {
        // Pointers are always written as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: Welcome) = 8UL

    override fun write(value: Welcome, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
