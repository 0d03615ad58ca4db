/*
 * Passes a SecretKey across the boundary as its raw native pointer, either directly or as 8 bytes
 * in a buffer.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypeSecretKey : FfiConverter<SecretKey, Pointer> {
    /**
     * The value passed across comes from uniffiClonePointer, so the receiver owns its own handle.
     */
    override fun lower(value: SecretKey): Pointer = value.uniffiClonePointer()

    /**
     * Each lift builds a new SecretKey that registers its own cleaner for the pointer it is given.
     */
    override fun lift(value: Pointer): SecretKey = SecretKey(value)

    override fun read(buf: ByteBuffer): SecretKey {
        // Pointers are always written as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: SecretKey) = 8UL

    override fun write(value: SecretKey, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
