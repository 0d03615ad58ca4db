/*
 * Models the three outcomes a send can have; Success and Retry carry nothing, while Abort carries
 * the reason as text.
 */
package com.dorrotra.crypto.uniffi

/**
 * What the delivery service answered to a message handed to MlsTransport.
 */
sealed class MlsTransportResponse {
    /**
     * The message was accepted.
     */
    object Success : MlsTransportResponse()

    /**
     * The message was refused for now; the client should bring itself up to date and try again.
     */
    object Retry : MlsTransportResponse()

    /**
     * The message was refused for good.
     */
    data class Abort(
        val `reason`: String,
    ) : MlsTransportResponse() {
        /**
         * Empty, so extensions can be added on Abort.Companion.
         */
        companion object
    }

    companion object
}
