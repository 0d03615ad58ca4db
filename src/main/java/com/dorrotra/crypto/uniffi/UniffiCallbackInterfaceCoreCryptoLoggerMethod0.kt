/*
 * level, message and context arrive as serialized RustBuffers. A failing implementation sets code
 * and error_buf on uniffiCallStatus, the way uniffiTraitInterfaceCallWithError fills it.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Callback
import com.sun.jna.Pointer

/**
 * The vtable slot for CoreCryptoLogger.log, a synchronous call that reports through its status.
 */
interface UniffiCallbackInterfaceCoreCryptoLoggerMethod0 : Callback {
    fun callback(
        uniffiHandle: Long,
        level: RustBuffer.ByValue,
        message: RustBuffer.ByValue,
        context: RustBuffer.ByValue,
        uniffiOutReturn: Pointer,
        uniffiCallStatus: UniffiRustCallStatus,
    )
}
