/*
 * Declares the suspending operations the library uses to send commits, messages and history
 * secrets out.
 */
package com.dorrotra.crypto.uniffi

/**
 * How the library reaches the delivery service, implemented by the caller. A commit is kept only
 * when the service answers Success.
 */
public interface MlsTransport {
    /**
     * The bundle is passed whole; how it is put on the network is up to the implementation.
     */
    suspend fun `sendCommitBundle`(`commitBundle`: CommitBundle): MlsTransportResponse

    suspend fun `sendMessage`(`mlsMessage`: ByteArray): MlsTransportResponse

    /**
     * Turns a history secret into the bytes that are sent to the conversation.
     */
    suspend fun `prepareForTransport`(`historySecret`: HistorySecret): ByteArray

    companion object
}
