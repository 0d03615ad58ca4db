/*
 * Declares how a group info exposes its serialized bytes.
 */
package com.dorrotra.crypto.uniffi

public interface GroupInfoInterface {
    /**
     * The serialized bytes, as the GroupInfo(bytes) constructor takes them.
     */
    fun copyBytes(): ByteArray

    companion object
}
