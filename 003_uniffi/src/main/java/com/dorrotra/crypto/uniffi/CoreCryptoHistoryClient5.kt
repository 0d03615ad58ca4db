package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

/**
 * Converts the completed native pointer into a CoreCrypto using FfiConverterTypeCoreCrypto.
 */
internal object CoreCryptoHistoryClient5 : Function1<Pointer, CoreCrypto> {
    override fun invoke(pointer: Pointer) =
        pointer.let {
            FfiConverterTypeCoreCrypto.lift(
                it,
            )
        }
}
