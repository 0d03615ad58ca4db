/*
 * Implemented per error type. uniffiRustCallWithError calls lift only when code is
 * UNIFFI_CALL_ERROR.
 */
package com.dorrotra.crypto.uniffi

/**
 * Turns the error buffer of a failed call into the exception of the called function.
 */
interface UniffiRustCallStatusErrorHandler<E> {
    fun lift(error_buf: RustBuffer.ByValue): E
}
