/*
 * Defines the error a logger reports and how it is lifted from a native error buffer.
 */
package com.dorrotra.crypto.uniffi

/**
 * A logger's failure to take a log line. Only the variant crosses the boundary, not the message.
 */
public sealed class LoggingException(message: String) : kotlin.Exception(message) {
    class Ffi(message: String) : LoggingException(message)

    /**
     * Naming the companion ErrorHandler lets LoggingException.ErrorHandler be passed wherever a
     * status error handler is expected.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<LoggingException> {
        override fun lift(error_buf: RustBuffer.ByValue): LoggingException = FfiConverterTypeLoggingError.lift(error_buf)
    }
}
