package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

/**
 * Lift step that wraps the finished native pointer as a CoreCrypto via the converter.
 */
internal object CoreCryptoNew5 : Function1<Pointer, CoreCrypto> {
    override fun invoke(pointer: Pointer) =
        pointer.let {
            FfiConverterTypeCoreCrypto.lift(
                it,
            )
        }
}
