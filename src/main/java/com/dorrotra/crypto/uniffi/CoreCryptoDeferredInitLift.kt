/*
 * Holds no state, so one shared instance serves every call that needs its completed pointer turned
 * into a CoreCrypto.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

/**
 * Lift step that turns the completed pointer into a CoreCrypto through its converter.
 */
internal object CoreCryptoDeferredInitLift : Function1<Pointer, CoreCrypto> {
    override fun invoke(pointer: Pointer) = FfiConverterTypeCoreCrypto.lift(pointer)
}
