/*
 * Encodes one trust anchor as two strings, the domain name and then the certificate chain. read
 * must consume them in the order write emits them, and allocationSize sums both string sizes.
 */
package com.dorrotra.crypto

import com.dorrotra.crypto.uniffi.*
import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypePerDomainTrustAnchor : FfiConverterRustBuffer<PerDomainTrustAnchor> {
    /**
     * Arguments are evaluated left to right, so the first string read becomes domainName.
     */
    override fun read(buf: ByteBuffer): PerDomainTrustAnchor =
        PerDomainTrustAnchor(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )

    override fun allocationSize(value: PerDomainTrustAnchor) =
        (
            FfiConverterString.allocationSize(value.domainName) +
                FfiConverterString.allocationSize(value.intermediateCertificateChain)
        )

    override fun write(
        value: PerDomainTrustAnchor,
        buf: ByteBuffer,
    ) {
        FfiConverterString.write(value.domainName, buf)
        FfiConverterString.write(value.intermediateCertificateChain, buf)
    }
}
