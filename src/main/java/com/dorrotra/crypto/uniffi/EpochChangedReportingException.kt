/*
 * Sealed, so Ffi is its only subtype and callers can match on it exhaustively.
 */
package com.dorrotra.crypto.uniffi

/**
 * An epoch observer's failure to take an epoch change. Only the variant crosses the boundary, not the message.
 */
public sealed class EpochChangedReportingException(message: String) : kotlin.Exception(message) {
    class Ffi(message: String) : EpochChangedReportingException(message)
}
