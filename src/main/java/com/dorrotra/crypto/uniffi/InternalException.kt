package com.dorrotra.crypto.uniffi

/**
 * A failure of the binding itself: an unexpected native failure or a broken contract.
 */
class InternalException(message: String) : kotlin.Exception(message)
