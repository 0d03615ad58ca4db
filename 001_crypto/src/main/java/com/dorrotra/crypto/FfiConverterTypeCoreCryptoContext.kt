package com.dorrotra.crypto

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeCoreCryptoContext: FfiConverter<CoreCryptoContext, Pointer> {

    /**
     * Lowers with uniffiClonePointer rather than a handle map, because CoreCryptoContext wraps a
     * native pointer itself, as lift shows.
     */
    override fun lower(value: CoreCryptoContext): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): CoreCryptoContext {
        return CoreCryptoContext(value)
    }

    override fun read(buf: ByteBuffer): CoreCryptoContext {
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: CoreCryptoContext) = 8UL

    override fun write(value: CoreCryptoContext, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
