/*
 * A JNA callback shape that takes only the handle the native side is releasing.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Callback

/**
 * The vtable slot the native library calls when it drops a handle to a Kotlin implementation.
 */
interface UniffiCallbackInterfaceFree : Callback {
    fun callback(handle: Long)
}
