/*
 * Encodes a DeviceStatus as a 4-byte Int equal to its ordinal plus one, so the first constant
 * travels as 1.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

/**
 * Helper functions for pulling data from / pushing data into a RustBuffer.
 */
@Suppress("UNCHECKED_CAST")
public object FfiConverterTypeDeviceStatus : FfiConverterRustBuffer<DeviceStatus> {
    override fun read(buf: ByteBuffer) =
        try {
            // Input 0 maps to index -1, and any value above the constant count overruns the array;
            // both surface as RuntimeException.
            DeviceStatus.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }


    override fun allocationSize(value: DeviceStatus) = 4UL

    override fun write(value: DeviceStatus, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
