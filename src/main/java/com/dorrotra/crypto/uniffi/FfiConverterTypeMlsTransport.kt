package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypeMlsTransport: FfiConverter<MlsTransport, Pointer> {
    internal val handleMap = UniffiHandleMap<MlsTransport>()

    /**
     * The object is stored in handleMap, and its handle is passed as the pointer value. Every
     * lower adds a new handleMap entry, so each write also registers one.
     */
    override fun lower(value: MlsTransport) = Pointer(handleMap.insert(value))

    override fun lift(value: Pointer): MlsTransport {
        // An incoming pointer is wrapped in MlsTransportImpl, not looked up in handleMap.
        return MlsTransportImpl(value)
    }

    override fun read(buf: ByteBuffer): MlsTransport {
        return lift(Pointer(buf.getLong()))
    }

    /**
     * One long, so always 8 bytes.
     */
    override fun allocationSize(value: MlsTransport) = 8UL

    override fun write(value: MlsTransport, buf: ByteBuffer) {
        // Each write registers the value through lower and sends the resulting 8-byte handle.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
