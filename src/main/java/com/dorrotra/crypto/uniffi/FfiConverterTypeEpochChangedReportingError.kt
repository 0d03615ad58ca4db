/*
 * Converts EpochChangedReportingException to and from a RustBuffer using an Int variant tag. Tag 1
 * is the only one handled, and it selects the Ffi variant.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeEpochChangedReportingError : FfiConverterRustBuffer<EpochChangedReportingException> {
    /**
     * Tag 1 is followed by a string, which becomes the Ffi value's argument; any other tag throws
     * RuntimeException.
     */
    override fun read(buf: ByteBuffer): EpochChangedReportingException =
        when (buf.getInt()) {
            1 -> EpochChangedReportingException.Ffi(
                 FfiConverterString.read(buf),
            )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }

    override fun allocationSize(value: EpochChangedReportingException): ULong =
        when (value) {
            is EpochChangedReportingException.Ffi -> {
                // Only the Int that specifies the variant is written
                (
                 4UL
                 )
            }
        }

    override fun write(value: EpochChangedReportingException, buf: ByteBuffer) {
        when (value) {
            is EpochChangedReportingException.Ffi -> {
                // Writes tag 1 so that read on the other side picks the Ffi branch.
                buf.putInt(1)
                Unit
            }
        }
    }
}
