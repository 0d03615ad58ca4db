/*
 * A JNA callback shape; UniffiForeignFutureFreeImpl is the implementation handed out with each
 * future.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Callback

/**
 * Called by the native library when it drops a foreign future, finished or not.
 */
interface UniffiForeignFutureFree : Callback {
    fun callback(handle: Long)
}
