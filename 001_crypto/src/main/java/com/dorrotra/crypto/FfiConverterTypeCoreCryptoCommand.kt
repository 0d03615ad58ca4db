package com.dorrotra.crypto

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeCoreCryptoCommand: FfiConverter<CoreCryptoCommand, Pointer> {
    internal val handleMap = UniffiHandleMap<CoreCryptoCommand>()

    /**
     * The object stays in handleMap and only its numeric handle crosses the boundary, carried as a
     * pointer value.
     */
    override fun lower(value: CoreCryptoCommand): Pointer {
        return Pointer(handleMap.insert(value))
    }

    override fun lift(value: Pointer): CoreCryptoCommand {
        return CoreCryptoCommandImpl(value)
    }

    override fun read(buf: ByteBuffer): CoreCryptoCommand {
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Fixed at 8 bytes, matching the single long in read and write.
     */
    override fun allocationSize(value: CoreCryptoCommand) = 8UL

    override fun write(value: CoreCryptoCommand, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }


}
