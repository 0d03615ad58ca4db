/*
 * Bridges native poll notifications to suspended coroutines.
 */
package com.dorrotra.crypto.uniffi

import kotlin.coroutines.resume

/**
 * Resumes the coroutine waiting on the future. It is one object, held for the life of the class,
 * so JNA never frees the native callback while the library may call it.
 */
internal object uniffiRustFutureContinuationCallbackImpl : UniffiRustFutureContinuationCallback {
    override fun callback(data: Long, pollResult: Byte) {
        // remove drops the entry as it resumes. A repeated callback for the same data therefore
        // throws InternalException rather than resuming the coroutine twice.
        uniffiContinuationHandleMap.remove(data).resume(pollResult)
    }
}
