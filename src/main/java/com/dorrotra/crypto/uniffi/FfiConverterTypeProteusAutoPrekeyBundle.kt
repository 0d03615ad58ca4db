/*
 * Encodes ProteusAutoPrekeyBundle as its UShort id followed by the pkb byte array, and reads and
 * writes the two fields in that same order.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeProteusAutoPrekeyBundle: FfiConverterRustBuffer<ProteusAutoPrekeyBundle> {
    override fun read(buf: ByteBuffer): ProteusAutoPrekeyBundle {
        return ProteusAutoPrekeyBundle(
            id = FfiConverterUShort.read(buf),
            pkb = FfiConverterByteArray.read(buf),
        )
    }

    /**
     * Adds the id's UShort size to the byte array's encoded size.
     */
    override fun allocationSize(value: ProteusAutoPrekeyBundle) = (
            FfiConverterUShort.allocationSize(value.id)
            + FfiConverterByteArray.allocationSize(value.pkb)
    )

    override fun write(value: ProteusAutoPrekeyBundle, buf: ByteBuffer) {
            FfiConverterUShort.write(value.id, buf)
            FfiConverterByteArray.write(value.pkb, buf)
    }
}
