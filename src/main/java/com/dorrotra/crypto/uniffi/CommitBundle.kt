package com.dorrotra.crypto.uniffi

/**
 * What a commit sends out: the welcome for new members if any, the commit, the group info, and
 * an encrypted message if one goes with it.
 */
data class CommitBundle(
    var `welcome`: Welcome?,
    var `commit`: ByteArray,
    var `groupInfo`: GroupInfoBundle,
    var `encryptedMessage`: ByteArray?,
) {
    companion object
}
