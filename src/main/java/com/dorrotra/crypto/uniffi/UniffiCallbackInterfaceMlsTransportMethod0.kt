/*
 * An asynchronous JNA callback shape whose outcome carries a buffer value, so completion goes
 * through UniffiForeignFutureCompleteRustBuffer rather than the void variant.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Callback

/**
 * The vtable slot for MlsTransport.sendCommitBundle.
 */
interface UniffiCallbackInterfaceMlsTransportMethod0 : Callback {
    fun callback(
        uniffiHandle: Long,
        commitBundle: RustBuffer.ByValue,
        uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
        uniffiCallbackData: Long,
        uniffiOutReturn: UniffiForeignFuture,
    )
}
