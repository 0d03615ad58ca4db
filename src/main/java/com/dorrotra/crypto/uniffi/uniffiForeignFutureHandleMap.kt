package com.dorrotra.crypto.uniffi

import kotlinx.coroutines.Job

/**
 * The coroutines running calls into Kotlin for the native library, keyed by foreign future handle.
 */
internal val uniffiForeignFutureHandleMap = UniffiHandleMap<Job>()
