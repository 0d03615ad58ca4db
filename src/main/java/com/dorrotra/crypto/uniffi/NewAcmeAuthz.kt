/*
 * Bundles the fields of an ACME authorization; keyauth is null when there is none.
 */
package com.dorrotra.crypto.uniffi

/**
 * An ACME authorization: what it identifies, its key authorization if any, and its challenge.
 */
data class NewAcmeAuthz(
    var `identifier`: String,
    var `keyauth`: String?,
    var `challenge`: AcmeChallenge,
) {
    companion object
}
