/*
 * Serializes an AcmeDirectory to and from a ByteBuffer as four strings, in the order newNonce,
 * newAccount, newOrder, revokeCert, and allocationSize adds their sizes so the buffer can be sized
 * before write fills it.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

object FfiConverterTypeAcmeDirectory : FfiConverterRustBuffer<AcmeDirectory> {
    /**
     * The four reads go positionally into the constructor, so their order must match both the
     * constructor's parameters and the write sequence below.
     */
    override fun read(buf: ByteBuffer) =
        AcmeDirectory(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )

    override fun allocationSize(value: AcmeDirectory) = (
            FfiConverterString.allocationSize(value.newNonce) +
                    FfiConverterString.allocationSize(value.newAccount) +
                    FfiConverterString.allocationSize(value.newOrder) +
                    FfiConverterString.allocationSize(value.revokeCert)
            )

    override fun write(
        value: AcmeDirectory,
        buf: ByteBuffer,
    ) {
        FfiConverterString.write(value.newNonce, buf)
        FfiConverterString.write(value.newAccount, buf)
        FfiConverterString.write(value.newOrder, buf)
        FfiConverterString.write(value.revokeCert, buf)
    }
}
