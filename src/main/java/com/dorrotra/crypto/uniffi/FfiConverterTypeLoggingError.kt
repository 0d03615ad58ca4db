package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeLoggingError : FfiConverterRustBuffer<LoggingException> {
  override fun read(buf: ByteBuffer): LoggingException {
    // Tag 1 is the only known variant. Any other tag throws instead of falling back to a default.
    return when (buf.getInt()) {
      1 -> LoggingException.Ffi(FfiConverterString.read(buf))
      else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
    }
  }

  override fun allocationSize(value: LoggingException): ULong {
    return when (value) {
      is LoggingException.Ffi ->
        (
          // Only the Int that specifies the variant is written
          4UL
          )
    }
  }

  override fun write(value: LoggingException, buf: ByteBuffer) {
    when (value) {
      is LoggingException.Ffi -> {
        // Only the tag goes out here, which matches the 4 bytes counted in allocationSize.
        buf.putInt(1)
        Unit
      }
    }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
  }
}
