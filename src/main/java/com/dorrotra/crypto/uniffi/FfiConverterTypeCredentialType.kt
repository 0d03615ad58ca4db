package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeCredentialType: FfiConverterRustBuffer<CredentialType> {
    override fun read(buf: ByteBuffer) = try {
        // Subtracting 1 maps wire value 1 to the first constant, and write adds it back, so
        // constant order fixes the encoding. A tag of 0 or a too-large tag throws.
        CredentialType.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: CredentialType) = 4UL

    override fun write(value: CredentialType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
