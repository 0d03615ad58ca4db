/*
 * An asynchronous JNA callback shape in which epoch is a plain 64-bit value. The foreign future
 * goes back through uniffiOutReturn, and the void outcome goes to uniffiFutureCallback with
 * uniffiCallbackData.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Callback
import com.sun.jna.Pointer

/**
 * The vtable slot for EpochObserver.epochChanged. The conversation id pointer is owned by the
 * callee.
 */
interface UniffiCallbackInterfaceEpochObserverMethod0 : Callback {
    fun callback(
        uniffiHandle: Long,
        conversationId: Pointer,
        epoch: Long,
        uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
        uniffiCallbackData: Long,
        uniffiOutReturn: UniffiForeignFuture,
    )
}
