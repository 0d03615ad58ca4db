package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypeMlsTransport : FfiConverter<MlsTransport, Pointer> {
    internal val handleMap = UniffiHandleMap<MlsTransport>()

    /**
     * Every lower adds a new handleMap entry, so each write also registers one.
     */
    override fun lower(`value`: MlsTransport): Pointer = Pointer(handleMap.insert(value))

    override fun lift(`value`: Pointer): MlsTransport {
        return MlsTransportImpl(value)
    }

    override fun read(`buf`: ByteBuffer): MlsTransport = lift(Pointer(buf.getLong()))

    /**
     * One long, so always 8 bytes.
     */
    override fun allocationSize_I7RO_PI(value: MlsTransport): Long = 8L

    override fun `write`(`value`: MlsTransport, `buf`: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }

}
