/*
 * Passes an E2eiEnrollment across the boundary as a raw native pointer, and inside a buffer as
 * that pointer's 8-byte long value.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypeE2eiEnrollment : FfiConverter<E2eiEnrollment, Pointer> {
    /**
     * Both direct passing and write use the pointer returned by uniffiClonePointer.
     */
    override fun lower(value: E2eiEnrollment): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): E2eiEnrollment = E2eiEnrollment(value)

    override fun read(buf: ByteBuffer): E2eiEnrollment {
        // Pointers are always written as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: E2eiEnrollment) = 8UL

    override fun write(value: E2eiEnrollment, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
