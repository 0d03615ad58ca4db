package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

import java.nio.ByteBuffer

/**
 * Lowering puts the kotlin object into a handle map and passes the resulting handle
 * over the FFI as a fake pointer; lifting wraps the received pointer in an [EpochObserverImpl].
 */
public object FfiConverterTypeEpochObserver : FfiConverter<EpochObserver, Pointer> {
    internal val handleMap = UniffiHandleMap<EpochObserver>()

    /**
     * The handle is an index into handleMap, not a memory address. The map keeps the observer
     * reachable. Each call stores value in handleMap under a new handle and wraps that handle as a
     * Pointer.
     */
    override fun lower(value: EpochObserver): Pointer =
        Pointer(handleMap.insert(value))

    /**
     * Lifting does not look the pointer up in handleMap. It wraps the pointer in a new
     * EpochObserverImpl.
     */
    override fun lift(value: Pointer): EpochObserver = EpochObserverImpl(value)

    override fun read(buf: ByteBuffer): EpochObserver {
        // Pointers are always written as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Always 8, since the value travels as one long.
     */
    override fun allocationSize(value: EpochObserver) = 8UL

    override fun write(value: EpochObserver, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
