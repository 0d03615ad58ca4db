/*
 * Enumerates the ratchet tree forms a group info may carry; the declaration order fixes each
 * ordinal.
 */
package com.dorrotra.crypto.uniffi

/**
 * Which ratchet tree a group info carries: all of it, the change since the last one, or a
 * reference to where it can be fetched.
 */
enum class MlsRatchetTreeType {
    FULL,
    DELTA,
    BY_REF;

    companion object
}
