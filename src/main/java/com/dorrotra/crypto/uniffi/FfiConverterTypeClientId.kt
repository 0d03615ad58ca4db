/*
 * Moves a ClientId across the boundary as a native pointer, stored in buffers as its 8-byte
 * address.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer
import java.nio.ByteBuffer

object FfiConverterTypeClientId : FfiConverter<ClientId, Pointer> {
    /**
     * write reuses this, so the address written to a buffer is whatever uniffiClonePointer
     * returns.
     */
    override fun lower(value: ClientId): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer) = ClientId(value)

    override fun read(buf: ByteBuffer): ClientId {
        // Pointers are transferred as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: ClientId) = 8UL

    override fun write(
        value: ClientId,
        buf: ByteBuffer,
    ) {
        // Pointers are transferred as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
