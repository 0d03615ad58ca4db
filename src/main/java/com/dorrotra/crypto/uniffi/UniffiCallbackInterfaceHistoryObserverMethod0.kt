/*
 * An asynchronous JNA callback shape in which secret arrives serialized in a RustBuffer. The
 * foreign future goes back through uniffiOutReturn, and the void outcome goes to
 * uniffiFutureCallback with uniffiCallbackData.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Callback
import com.sun.jna.Pointer

/**
 * The vtable slot for HistoryObserver.historyClientCreated. The conversation id pointer is owned
 * by the callee.
 */
interface UniffiCallbackInterfaceHistoryObserverMethod0 : Callback {
    fun callback(
        uniffiHandle: Long,
        conversationId: Pointer,
        secret: RustBuffer.ByValue,
        uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
        uniffiCallbackData: Long,
        uniffiOutReturn: UniffiForeignFuture,
    )
}
