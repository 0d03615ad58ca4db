/*
 * Declares a suspending callback for new history clients, so it can only be called from a
 * coroutine.
 */
package com.dorrotra.crypto.uniffi

/**
 * Told when a history client is made for a conversation, with the secret it is made from.
 */
public interface HistoryObserver {
    suspend fun `historyClientCreated`(`conversationId`: ConversationId, `secret`: HistorySecret)

    companion object
}
