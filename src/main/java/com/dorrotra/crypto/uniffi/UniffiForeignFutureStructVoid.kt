/*
 * Mirrors a one-field native struct. The default callStatus has code 0, which is success, and
 * UniffiByValue is the by-value form UniffiForeignFutureCompleteVoid receives.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Structure

/**
 * The outcome of a foreign future with no value: only the call status.
 */
@Structure.FieldOrder("callStatus")
open class UniffiForeignFutureStructVoid(
    @JvmField var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    class UniffiByValue(
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructVoid(callStatus), Structure.ByValue
}
