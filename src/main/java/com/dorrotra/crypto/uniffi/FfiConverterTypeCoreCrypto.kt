/*
 * Converts CoreCrypto objects to native pointers and back. Buffer transfer writes the pointer's
 * numeric value as one long, using lower on the way out and lift on the way in.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeCoreCrypto: FfiConverter<CoreCrypto, Pointer> {
    override fun lower(value: CoreCrypto): Pointer {
        
                return value.uniffiClonePointer()
            
    }

    /**
     * Each call builds a new CoreCrypto around the pointer, so lifting the same pointer twice
     * gives two distinct Kotlin objects.
     */
    override fun lift(value: Pointer): CoreCrypto {
        return CoreCrypto(value)
    }

    override fun read(buf: ByteBuffer): CoreCrypto {
        // Pointers are always passed as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: CoreCrypto) = 8UL

    override fun write(value: CoreCrypto, buf: ByteBuffer) {
        // Pointers are always passed as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
