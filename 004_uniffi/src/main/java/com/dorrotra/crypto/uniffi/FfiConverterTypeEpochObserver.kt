package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypeEpochObserver : FfiConverter<EpochObserver, Pointer> {
    internal val handleMap = UniffiHandleMap<EpochObserver>()

    /**
     * Each call stores value in handleMap under a new handle and wraps that handle as a Pointer.
     */
    override fun lower(`value`: EpochObserver): Pointer = Pointer(handleMap.insert(value))

    override fun lift(`value`: Pointer): EpochObserver {
        return EpochObserverImpl(value)
    }

    override fun read(`buf`: ByteBuffer): EpochObserver = lift(Pointer(buf.getLong()))

    /**
     * Always 8, since the value travels as one long.
     */
    override fun allocationSize_I7RO_PI(value: EpochObserver): Long = 8L

    override fun `write`(`value`: EpochObserver, `buf`: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }

}
