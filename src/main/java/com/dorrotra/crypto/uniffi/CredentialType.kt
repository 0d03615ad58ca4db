package com.dorrotra.crypto.uniffi

/**
 * The type of credential (`Basic` vs `x509`).
 */
enum class CredentialType(val value: UByte) {
    /**
     * Codes start at 1, so neither variant uses the value zero.
     */
    BASIC(1u),
    X509(2u);

    /**
     * The empty companion allows companion extension functions on CredentialType.
     */
    companion object
}
