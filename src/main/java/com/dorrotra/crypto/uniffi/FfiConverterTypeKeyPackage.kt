/*
 * Passes a KeyPackage across the boundary as a native pointer: lower hands out the result of
 * uniffiClonePointer, and lift wraps a received pointer in a new KeyPackage.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypeKeyPackage: FfiConverter<KeyPackage, Pointer> {
    override fun lower(value: KeyPackage): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): KeyPackage {
        return KeyPackage(value)
    }

    override fun read(buf: ByteBuffer): KeyPackage {
        // Pointers are read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: KeyPackage) = 8uL

    /**
     * Write goes through lower, so the 8 written bytes are that pointer.
     */
    override fun write(value: KeyPackage, buf: ByteBuffer) {
        // Pointers are written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
