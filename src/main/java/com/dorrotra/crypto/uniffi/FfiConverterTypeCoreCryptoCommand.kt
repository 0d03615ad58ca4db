package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeCoreCryptoCommand : FfiConverter<CoreCryptoCommand, Pointer> {
    internal val handleMap = UniffiHandleMap<CoreCryptoCommand>()

    /**
     * Each call inserts a new handleMap entry, so lowering one object twice yields two distinct
     * handles. The object stays in handleMap and only its numeric handle crosses the boundary,
     * carried as a pointer value.
     */
    override fun lower(value: CoreCryptoCommand): Pointer {
        return Pointer(handleMap.insert(value))
    }

    /**
     * Lifting builds a CoreCryptoCommandImpl wrapper, never the object that was lowered.
     */
    override fun lift(value: Pointer): CoreCryptoCommand {
        return CoreCryptoCommandImpl(value)
    }

    override fun read(buf: ByteBuffer): CoreCryptoCommand {
        // Pointers are always passed as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Fixed at 8 bytes, matching the single long in read and write.
     */
    override fun allocationSize(value: CoreCryptoCommand) = 8UL

    override fun write(value: CoreCryptoCommand, buf: ByteBuffer) {
        // Pointers are always passed as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
