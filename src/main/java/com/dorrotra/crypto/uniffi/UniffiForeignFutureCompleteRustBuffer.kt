/*
 * callbackData echoes the uniffiCallbackData the native side supplied with the call, and result is
 * passed by value.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Callback

/**
 * The native function that receives the outcome of a foreign future with a buffer value.
 */
interface UniffiForeignFutureCompleteRustBuffer : Callback {
    fun callback(callbackData: Long, result: UniffiForeignFutureStructRustBuffer.UniffiByValue)
}
