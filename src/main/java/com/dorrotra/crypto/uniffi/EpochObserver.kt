/*
 * Callback interface whose one suspending method receives a conversation id and an epoch number.
 */
package com.dorrotra.crypto.uniffi

/**
 * Told of every new epoch of a conversation, once the change is kept.
 */
public interface EpochObserver {
    suspend fun `epochChanged`(`conversationId`: ConversationId, `epoch`: ULong)

    companion object
}
