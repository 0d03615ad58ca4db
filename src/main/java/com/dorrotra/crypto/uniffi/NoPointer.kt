package com.dorrotra.crypto.uniffi

/**
 * Marks an object built without a native object behind it, such as a fake in a test.
 */
object NoPointer
