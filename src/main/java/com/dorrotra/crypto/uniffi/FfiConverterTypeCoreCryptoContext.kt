/*
 * Maps CoreCryptoContext to a native pointer and back. Buffer forms store that pointer as an
 * 8-byte long and route through lower and lift, so both paths hand over the same kind of pointer.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeCoreCryptoContext: FfiConverter<CoreCryptoContext, Pointer> {

    override fun lower(value: CoreCryptoContext): Pointer {
        
                return value.uniffiClonePointer()
            
    }

    override fun lift(value: Pointer): CoreCryptoContext {
        return CoreCryptoContext(value)
    }

    override fun read(buf: ByteBuffer): CoreCryptoContext {
        // Pointers are always passed as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: CoreCryptoContext) = 8UL

    /**
     * Because write goes through lower, each write calls uniffiClonePointer once, just as a direct
     * lower would.
     */
    override fun write(value: CoreCryptoContext, buf: ByteBuffer) {
        // Pointers are always passed as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
