/*
 * Used by uniffiRustCall, which passes it to uniffiRustCallWithError.
 */
package com.dorrotra.crypto.uniffi

/**
 * For calls that declare no error: an error status there is a broken contract, not a result.
 */
object UniffiNullRustCallStatusErrorHandler : UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(error_buf: RustBuffer.ByValue): InternalException {
        // The buffer is freed here because the returned exception keeps none of its contents.
        RustBuffer.free(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}
