package com.dorrotra.crypto

/**
 * Trust anchor for a single domain: the domain name and its intermediate certificate chain.
 */
public data class PerDomainTrustAnchor(
    var domainName: String,
    var intermediateCertificateChain: String,
)
