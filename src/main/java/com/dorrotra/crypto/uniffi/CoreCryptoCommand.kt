/*
 * Callback interface that transaction invokes with a CoreCryptoContext; inTransaction in the
 * example implements it around a lambda.
 */
package com.dorrotra.crypto.uniffi

/**
 * The work of one transaction, implemented by the caller. execute gets the transaction's context;
 * when it throws, the transaction fails and keeps nothing.
 */
public interface CoreCryptoCommand {
    suspend fun `execute`(`context`: CoreCryptoContext)

    companion object
}
