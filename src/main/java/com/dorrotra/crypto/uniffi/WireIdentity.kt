/*
 * A plain data class with mutable fields. Equality and hashCode compare all seven fields, so two
 * identities that differ only in status are unequal.
 */
package com.dorrotra.crypto.uniffi

/**
 * The identity of one device in a conversation: its client id, the state of its credential, the
 * thumbprint of its signature key, and its credential type. displayName, handle and team come
 * from an X509 credential and are null for a basic one.
 */
data class WireIdentity(
    var `clientId`: String,
    var `status`: DeviceStatus,
    var `thumbprint`: String,
    var `credentialType`: CredentialType,
    var `displayName`: String?,
    var `handle`: String?,
    var `team`: String?,
) {
    companion object
}
