/*
 * A JNA callback shape for an asynchronous call into Kotlin. The implementation writes its foreign
 * future into uniffiOutReturn, then later passes uniffiCallbackData and the outcome to
 * uniffiFutureCallback.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Callback
import com.sun.jna.Pointer

/**
 * The vtable slot for CoreCryptoCommand.execute. The context pointer is owned by the callee.
 */
interface UniffiCallbackInterfaceCoreCryptoCommandMethod0 : Callback {
    fun callback(
        uniffiHandle: Long,
        context: Pointer,
        uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
        uniffiCallbackData: Long,
        uniffiOutReturn: UniffiForeignFuture,
    )
}
