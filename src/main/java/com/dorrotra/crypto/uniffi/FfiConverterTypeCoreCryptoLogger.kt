package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeCoreCryptoLogger : FfiConverter<CoreCryptoLogger, Pointer> {
    internal val handleMap = UniffiHandleMap<CoreCryptoLogger>()

    /**
     * Kotlin loggers become handleMap entries, and the handle is passed as a Pointer. Every call
     * adds a new entry. Kotlin loggers are kept in handleMap and passed as a handle, so the
     * object stays reachable while native code holds it.
     */
    override fun lower(value: CoreCryptoLogger): Pointer {
        return Pointer(handleMap.insert(value))
    }

    /**
     * Pointers arriving from native code are wrapped in CoreCryptoLoggerImpl instead of being
     * looked up in handleMap.
     */
    override fun lift(value: Pointer): CoreCryptoLogger {
        return CoreCryptoLoggerImpl(value)
    }

    override fun read(buf: ByteBuffer): CoreCryptoLogger {
        // Pointers are always passed as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: CoreCryptoLogger) = 8UL

    override fun write(value: CoreCryptoLogger, buf: ByteBuffer) {
        // Pointers are always passed as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
