/*
 * Serializes a WireIdentity as seven fields in a fixed order, each handled by its own converter:
 * plain strings, two enum converters, and optional strings for the last three. read,
 * allocationSize and write each list the fields in that same order, so changing one without the
 * others shifts every later field.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

/**
 * Fields travel in a fixed order: clientId, status, thumbprint, credentialType, displayName,
 * handle, team.
 */
object FfiConverterTypeWireIdentity : FfiConverterRustBuffer<WireIdentity> {
    /**
     * The arguments are positional, so the converter calls here follow the constructor's parameter
     * order.
     */
    override fun read(buf: ByteBuffer) =
        WireIdentity(
            FfiConverterString.read(buf),
            FfiConverterTypeDeviceStatus.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeCredentialType.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
        )

    /**
     * Example: a clientId of "a" takes 5 bytes and a thumbprint of "bc" takes 6; the optional and
     * enum fields add whatever their converters report.
     */
    override fun allocationSize(value: WireIdentity) = (
            FfiConverterString.allocationSize(value.clientId) +
                    FfiConverterTypeDeviceStatus.allocationSize(value.status) +
                    FfiConverterString.allocationSize(value.thumbprint) +
                    FfiConverterTypeCredentialType.allocationSize(value.credentialType) +
                    FfiConverterOptionalString.allocationSize(value.displayName) +
                    FfiConverterOptionalString.allocationSize(value.handle) +
                    FfiConverterOptionalString.allocationSize(value.team)
            )

    override fun write(value: WireIdentity, buf: ByteBuffer) {
        FfiConverterString.write(value.clientId, buf)
        FfiConverterTypeDeviceStatus.write(value.status, buf)
        FfiConverterString.write(value.thumbprint, buf)
        FfiConverterTypeCredentialType.write(value.credentialType, buf)
        FfiConverterOptionalString.write(value.displayName, buf)
        FfiConverterOptionalString.write(value.handle, buf)
        FfiConverterOptionalString.write(value.team, buf)
    }
}
