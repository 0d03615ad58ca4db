/*
 * Serializes a ConversationConfiguration as an optional ciphersuite, a sequence of external sender
 * keys and a custom configuration, in that order, each through its own converter. read, write and
 * allocationSize walk the fields identically, so adding or reordering a field means changing all
 * three together.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

object FfiConverterTypeConversationConfiguration :
    FfiConverterRustBuffer<ConversationConfiguration> {
    override fun read(buf: ByteBuffer) =
        ConversationConfiguration(
            FfiConverterOptionalTypeCiphersuite.read(buf),
            FfiConverterSequenceTypeExternalSenderKey.read(buf),
            FfiConverterTypeCustomConfiguration.read(buf),
        )

    /**
     * The sequence's size depends on how many keys it holds, so the total varies from value to
     * value.
     */
    override fun allocationSize(value: ConversationConfiguration) = (
            FfiConverterOptionalTypeCiphersuite.allocationSize(value.ciphersuite) +
                FfiConverterSequenceTypeExternalSenderKey.allocationSize(value.externalSenders) +
                FfiConverterTypeCustomConfiguration.allocationSize(value.custom)
            )

    override fun write(
        value: ConversationConfiguration,
        buf: ByteBuffer,
    ) {
        FfiConverterOptionalTypeCiphersuite.write(value.ciphersuite, buf)
        FfiConverterSequenceTypeExternalSenderKey.write(value.externalSenders, buf)
        FfiConverterTypeCustomConfiguration.write(value.custom, buf)
    }
}
