/*
 * Holds no state; it serves as the lift step that ends a native future whose result is a
 * CoreCrypto pointer.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

/**
 * Converts the completed native pointer into a CoreCrypto using FfiConverterTypeCoreCrypto.
 */
internal object CoreCryptoHistoryClientLift : Function1<Pointer, CoreCrypto> {
    override fun invoke(pointer: Pointer) = FfiConverterTypeCoreCrypto.lift(pointer)
}
