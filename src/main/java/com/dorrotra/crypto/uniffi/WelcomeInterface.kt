/*
 * One accessor for the Welcome's bytes. The empty companion lets extension functions be declared
 * on the interface.
 */
package com.dorrotra.crypto.uniffi

public interface WelcomeInterface {
    /**
     * The serialized bytes, as the Welcome(bytes) constructor takes them.
     */
    fun copyBytes(): ByteArray

    companion object
}
