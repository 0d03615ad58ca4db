/*
 * Every UniffiForeignFuture built by the trait-call helpers carries this object as its free
 * function.
 */
package com.dorrotra.crypto.uniffi

/**
 * Drops a foreign future: a call still running is cancelled, and its outcome is never reported.
 */
internal object UniffiForeignFutureFreeImpl : UniffiForeignFutureFree {
    override fun callback(handle: Long) {
        // An unknown or already freed handle makes remove throw InternalException.
        val job = uniffiForeignFutureHandleMap.remove(handle)
        if (!job.isCompleted) {
            job.cancel()
        }
    }
}
