/*
 * Takes back the uniffiCallbackData given with the call, along with the status-only outcome by
 * value.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Callback

/**
 * The native function that receives the outcome of a foreign future with no value.
 */
interface UniffiForeignFutureCompleteVoid : Callback {
    fun callback(callbackData: Long, result: UniffiForeignFutureStructVoid.UniffiByValue)
}
