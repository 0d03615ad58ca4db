/*
 * Gives wrapper types a single call that releases their native object.
 */
package com.dorrotra.crypto.uniffi

/**
 * An object that holds a native resource until destroy() releases it.
 */
interface Disposable {
    fun destroy()
}
