package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeCoreCryptoLogLevel: FfiConverterRustBuffer<CoreCryptoLogLevel> {
    override fun read(buf: ByteBuffer) = try {
        // Wire values are 1-based ordinals, so 0 or anything past the last constant throws.
        // Reordering constants changes the encoding. Tags are 1-based, so the first entry is sent
        // as 1.
        CoreCryptoLogLevel.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: CoreCryptoLogLevel) = 4UL

    override fun write(value: CoreCryptoLogLevel, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
