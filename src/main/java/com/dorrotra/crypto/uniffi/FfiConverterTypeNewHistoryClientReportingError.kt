/*
 * Decodes and encodes NewHistoryClientReportingException, whose only variant, Ffi, is marked on
 * the wire by an Int tag of 1.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeNewHistoryClientReportingError : FfiConverterRustBuffer<NewHistoryClientReportingException> {
    override fun read(buf: ByteBuffer): NewHistoryClientReportingException {
                return when(buf.getInt()) {
            // Tag 1 is followed by a string that is passed to the Ffi constructor, and any other
            // tag throws.
            1 -> NewHistoryClientReportingException.Ffi(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
        
    }

    /**
     * Sized as only the 4-byte tag, which is the only thing write puts into the buffer.
     */
    override fun allocationSize(value: NewHistoryClientReportingException) = 4UL

    override fun write(value: NewHistoryClientReportingException, buf: ByteBuffer) {
        when(value) {
            is NewHistoryClientReportingException.Ffi -> {
                buf.putInt(1)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }

}
