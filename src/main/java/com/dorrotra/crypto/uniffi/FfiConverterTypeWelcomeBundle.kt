/*
 * Serializes a WelcomeBundle as its conversation id followed by its optional list of distribution
 * point strings.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

/**
 * Fields travel in a fixed order: id, then crlNewDistributionPoints.
 */
object FfiConverterTypeWelcomeBundle : FfiConverterRustBuffer<WelcomeBundle> {
    /**
     * read must consume the fields in the order write produced them; otherwise the second
     * converter would start in the middle of the first field.
     */
    override fun read(buf: ByteBuffer) =
        WelcomeBundle(
            FfiConverterTypeConversationId.read(buf),
            FfiConverterOptionalSequenceString.read(buf),
        )

    override fun allocationSize(value: WelcomeBundle) = (
            FfiConverterTypeConversationId.allocationSize(value.id) +
                    FfiConverterOptionalSequenceString.allocationSize(value.crlNewDistributionPoints)
            )

    override fun write(value: WelcomeBundle, buf: ByteBuffer) {
        FfiConverterTypeConversationId.write(value.id, buf)
        FfiConverterOptionalSequenceString.write(value.crlNewDistributionPoints, buf)
    }
}
