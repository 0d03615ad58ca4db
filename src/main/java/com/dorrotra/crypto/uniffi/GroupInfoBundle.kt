/*
 * Pairs a group info with its encryption and ratchet tree settings; equality compares all three
 * fields.
 */
package com.dorrotra.crypto.uniffi

/**
 * A group info with how it is encrypted and which ratchet tree it carries.
 */
data class GroupInfoBundle(
    var `encryptionType`: MlsGroupInfoEncryptionType,
    var `ratchetTreeType`: MlsRatchetTreeType,
    var `payload`: GroupInfo,
) {
    companion object
}
