/*
 * Mirrors the native struct field for field, so FieldOrder must match it. By default callStatus
 * has code 0, which is success. UniffiByValue is the form UniffiForeignFutureCompleteRustBuffer
 * receives, passed by value.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Structure

/**
 * The outcome of a foreign future with a buffer value: the value, then the call status.
 */
@Structure.FieldOrder("returnValue", "callStatus")
open class UniffiForeignFutureStructRustBuffer(
    @JvmField var returnValue: RustBuffer.ByValue = RustBuffer.ByValue(),
    @JvmField var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    class UniffiByValue(
        returnValue: RustBuffer.ByValue = RustBuffer.ByValue(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructRustBuffer(returnValue, callStatus), Structure.ByValue
}
