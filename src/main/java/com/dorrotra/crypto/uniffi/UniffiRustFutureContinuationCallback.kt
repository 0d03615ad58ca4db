/*
 * uniffiRustFutureContinuationCallbackImpl implements it by resuming the coroutine stored under
 * data in uniffiContinuationHandleMap with pollResult.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Callback

/**
 * Called by the native library when a polled future may have progressed. pollResult 0 means
 * ready, 1 means poll again. data is the value given to poll.
 */
internal interface UniffiRustFutureContinuationCallback : Callback {
    fun callback(data: Long, pollResult: Byte)
}
