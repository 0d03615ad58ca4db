/*
 * insert hands out increasing handles. get reads an object and remove takes it back, and both
 * throw InternalException for an unknown handle.
 */
package com.dorrotra.crypto.uniffi

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Keeps Kotlin objects reachable while the native side holds them, under handles that start at 1,
 * so no handle reads as a null pointer.
 */
internal class UniffiHandleMap<T : Any> {
    private val map = ConcurrentHashMap<Long, T>()
    private val counter = AtomicLong(1)

    fun insert(obj: T): Long {
        // getAndAdd returns the old value, so handles go 1, 2, 3 and are never reused within one
        // map, even after remove.
        val handle = counter.getAndAdd(1)
        map.put(handle, obj)
        return handle
    }

    fun get(handle: Long): T = map.get(handle) ?: throw InternalException("UniffiHandleMap.get: Invalid handle")

    fun remove(handle: Long): T = map.remove(handle) ?: throw InternalException("UniffiHandleMap: Invalid handle")
}
