/*
 * Mirrors the native struct field for field, so FieldOrder must match its layout. UniffiByValue
 * passes it by value across JNA, and uniffiSetValue copies both fields into an existing struct
 * such as a callback's uniffiOutReturn.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Structure

/**
 * A call into Kotlin that is still running: its handle, and the function that drops it.
 */
@Structure.FieldOrder("handle", "free")
open class UniffiForeignFuture(
    @JvmField var handle: Long = 0,
    @JvmField var free: UniffiForeignFutureFree? = null,
) : Structure() {
    class UniffiByValue(
        handle: Long = 0,
        free: UniffiForeignFutureFree? = null,
    ) : UniffiForeignFuture(handle, free), Structure.ByValue

    internal fun uniffiSetValue(other: UniffiForeignFuture) {
        handle = other.handle
        free = other.free
    }
}
