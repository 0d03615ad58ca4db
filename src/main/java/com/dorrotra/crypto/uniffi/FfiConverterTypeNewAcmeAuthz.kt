/*
 * Encodes a NewAcmeAuthz record field by field into a ByteBuffer: the identifier string, the
 * optional keyauth string, then the challenge through its own converter. The buffer carries no
 * field tags, so read, write and allocationSize must all visit the fields in this same order.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeNewAcmeAuthz: FfiConverterRustBuffer<NewAcmeAuthz> {
    override fun read(buf: ByteBuffer): NewAcmeAuthz {
        return NewAcmeAuthz(
            identifier = FfiConverterString.read(buf),
            keyauth = FfiConverterOptionalString.read(buf),
            challenge = FfiConverterTypeAcmeChallenge.read(buf),
        )
    }

    /**
     * Adds each field converter's size, so a buffer can be sized before write fills it.
     */
    override fun allocationSize(value: NewAcmeAuthz) = (
            FfiConverterString.allocationSize(value.identifier)
            + FfiConverterOptionalString.allocationSize(value.keyauth)
            + FfiConverterTypeAcmeChallenge.allocationSize(value.challenge)
    )

    override fun write(value: NewAcmeAuthz, buf: ByteBuffer) {
            FfiConverterString.write(value.identifier, buf)
            FfiConverterOptionalString.write(value.keyauth, buf)
            FfiConverterTypeAcmeChallenge.write(value.challenge, buf)
    }
}
