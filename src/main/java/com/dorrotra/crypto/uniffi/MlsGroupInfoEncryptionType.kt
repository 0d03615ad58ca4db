/*
 * Lists the two ways a group info can be sent; the order of the constants fixes each ordinal.
 */
package com.dorrotra.crypto.uniffi

/**
 * How a group info is sent.
 */
enum class MlsGroupInfoEncryptionType {
    PLAINTEXT,
    JWE_ENCRYPTED;

    companion object
}
