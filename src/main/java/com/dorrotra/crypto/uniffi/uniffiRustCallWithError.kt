/*
 * The status is read only after callback returns. returnValue is therefore computed even when the
 * call fails, but it is returned only when code is 0.
 */
package com.dorrotra.crypto.uniffi

/**
 * Runs one synchronous native call with a fresh status, and throws what the status reports: the
 * handler's exception for an error, InternalException for an unexpected failure.
 */
internal inline fun <U, E : Exception> uniffiRustCallWithError(
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
    callback: (UniffiRustCallStatus) -> U,
): U {
    val status = UniffiRustCallStatus()
    val returnValue = callback(status)
    // The checks run in order, error, then panic, then unknown, so each code maps to exactly one
    // exception.
    if (status.isError()) {
        throw errorHandler.lift(status.error_buf)
    } else if (status.isPanic()) {
        // The message, when there is one, is a serialized string in error_buf.
        if (status.error_buf.len > 0) {
            throw InternalException(FfiConverterString.lift(status.error_buf))
        } else {
            throw InternalException("Rust panic")
        }
    } else if (!status.isSuccess()) {
        // Any code other than 0, 1 or 2, say 5, throws "Unknown rust call status: 5".
        throw InternalException("Unknown rust call status: ${status.code}")
    }
    return returnValue
}
