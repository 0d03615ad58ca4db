/*
 * Encodes NewAcmeOrder as the delegate byte array followed by the authorizations string list,
 * using the shared field converters. Read and write depend on the same field order.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeNewAcmeOrder: FfiConverterRustBuffer<NewAcmeOrder> {
    override fun read(buf: ByteBuffer): NewAcmeOrder {
        return NewAcmeOrder(
            delegate = FfiConverterByteArray.read(buf),
            authorizations = FfiConverterSequenceString.read(buf),
        )
    }

    /**
     * Returns the two field encodings' sizes added together.
     */
    override fun allocationSize(value: NewAcmeOrder) = (
            FfiConverterByteArray.allocationSize(value.delegate)
            + FfiConverterSequenceString.allocationSize(value.authorizations)
    )

    override fun write(value: NewAcmeOrder, buf: ByteBuffer) {
            FfiConverterByteArray.write(value.delegate, buf)
            FfiConverterSequenceString.write(value.authorizations, buf)
    }
}
