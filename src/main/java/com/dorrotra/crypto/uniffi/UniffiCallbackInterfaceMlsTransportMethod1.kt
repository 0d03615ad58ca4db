/*
 * The same asynchronous shape as the sendCommitBundle slot: mlsMessage arrives serialized, and the
 * buffer outcome goes with uniffiCallbackData to uniffiFutureCallback.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Callback

/**
 * The vtable slot for MlsTransport.sendMessage.
 */
interface UniffiCallbackInterfaceMlsTransportMethod1 : Callback {
    fun callback(
        uniffiHandle: Long,
        mlsMessage: RustBuffer.ByValue,
        uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
        uniffiCallbackData: Long,
        uniffiOutReturn: UniffiForeignFuture,
    )
}
