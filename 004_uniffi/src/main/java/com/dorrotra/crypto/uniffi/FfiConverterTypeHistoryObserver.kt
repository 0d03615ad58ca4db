package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypeHistoryObserver : FfiConverter<HistoryObserver, Pointer> {
    internal val handleMap = UniffiHandleMap<HistoryObserver>()

    /**
     * Each call registers value in handleMap under a fresh handle, carried in the Pointer.
     */
    override fun lower(`value`: HistoryObserver): Pointer = Pointer(handleMap.insert(value))

    override fun lift(`value`: Pointer): HistoryObserver {
        return HistoryObserverImpl(value)
    }

    override fun read(`buf`: ByteBuffer): HistoryObserver = lift(Pointer(buf.getLong()))

    /**
     * Fixed 8 bytes, matching the single long used by write and read.
     */
    override fun allocationSize_I7RO_PI(value: HistoryObserver): Long = 8L

    override fun `write`(`value`: HistoryObserver, `buf`: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }

}
