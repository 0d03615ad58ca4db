package com.dorrotra.crypto

import java.nio.ByteBuffer

public object FfiConverterTypeCoreCryptoLogLevel: FfiConverterRustBuffer<CoreCryptoLogLevel> {
    override fun read(buf: ByteBuffer) = try {
        // Tags are 1-based, so the first entry is sent as 1. A tag of 0 or past the last entry
        // throws.
        CoreCryptoLogLevel.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: CoreCryptoLogLevel) = 4UL

    override fun write(value: CoreCryptoLogLevel, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
