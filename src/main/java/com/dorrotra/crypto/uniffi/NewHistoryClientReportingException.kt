/*
 * Declares a sealed error with a single Ffi variant that carries only a message string.
 */
package com.dorrotra.crypto.uniffi

/**
 * A history observer's failure to take a new history client. Only the variant crosses the boundary, not the message.
 */
public sealed class NewHistoryClientReportingException(message: String) : kotlin.Exception(message) {
    class Ffi(message: String) : NewHistoryClientReportingException(message)
}
