package com.dorrotra.crypto.uniffi

import kotlinx.coroutines.CancellableContinuation

/**
 * The coroutines waiting on native futures, keyed by the value handed to poll.
 */
internal val uniffiContinuationHandleMap = UniffiHandleMap<CancellableContinuation<Byte>>()
