/*
 * Passes a DatabaseKey across the native boundary as a raw pointer, either directly or written
 * into a buffer as an 8-byte long.
 */
package com.dorrotra.crypto

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeDatabaseKey: FfiConverter<DatabaseKey, Pointer> {

    override fun lower(value: DatabaseKey): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): DatabaseKey {
        return DatabaseKey(value)
    }

    override fun read(buf: ByteBuffer): DatabaseKey {
        return lift(Pointer(buf.getLong()))
    }

    /**
     * The fixed 8 bytes match the single long that write stores and read takes back.
     */
    override fun allocationSize(value: DatabaseKey) = 8UL

    override fun write(value: DatabaseKey, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
