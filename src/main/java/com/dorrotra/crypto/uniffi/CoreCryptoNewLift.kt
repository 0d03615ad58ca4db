/*
 * Holds no state; it ends a native future whose result is a pointer by giving back a CoreCrypto.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

/**
 * Lift step that wraps the finished native pointer as a CoreCrypto via the converter.
 */
internal object CoreCryptoNewLift : Function1<Pointer, CoreCrypto> {
    override fun invoke(pointer: Pointer) = FfiConverterTypeCoreCrypto.lift(pointer)
}
