package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

import java.nio.ByteBuffer

// FfiConverter for HistoryObserver: a foreign implementation is passed via a 64-bit handle.
public object FfiConverterTypeHistoryObserver: FfiConverter<HistoryObserver, Pointer> {
    internal val handleMap = UniffiHandleMap<HistoryObserver>()

    override fun lower(value: HistoryObserver): Pointer {
        // lower stores the observer in handleMap and sends the returned handle as the pointer
        // value. Each call registers value in handleMap under a fresh handle, carried in the
        // Pointer.
        return Pointer(handleMap.insert(value))
    }

    override fun lift(value: Pointer): HistoryObserver {
        // lift does not consult handleMap; it wraps the incoming value in a HistoryObserverImpl.
        return HistoryObserverImpl(value)
    }

    override fun read(buf: ByteBuffer): HistoryObserver {
        // Pointers are read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Fixed 8 bytes, matching the single long used by write and read.
     */
    override fun allocationSize(value: HistoryObserver) = 8uL

    override fun write(value: HistoryObserver, buf: ByteBuffer) {
        // Pointers are written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
