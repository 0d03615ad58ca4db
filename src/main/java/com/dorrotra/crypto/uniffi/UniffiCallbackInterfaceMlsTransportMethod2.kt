/*
 * An asynchronous JNA callback shape in which historySecret arrives as a serialized buffer. The
 * foreign future is written into uniffiOutReturn, and the buffer outcome goes to
 * uniffiFutureCallback.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Callback

/**
 * The vtable slot for MlsTransport.prepareForTransport.
 */
interface UniffiCallbackInterfaceMlsTransportMethod2 : Callback {
    fun callback(
        uniffiHandle: Long,
        historySecret: RustBuffer.ByValue,
        uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
        uniffiCallbackData: Long,
        uniffiOutReturn: UniffiForeignFuture,
    )
}
