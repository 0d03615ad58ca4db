/*
 * Declares the contract of a top-level object that runs a CoreCryptoCommand through transaction,
 * accepts callback objects (MlsTransport, HistoryObserver, EpochObserver) and exposes queries
 * whose names and parameters mostly match CoreCryptoContextInterface. All members are suspend
 * functions except proteusFingerprintPrekeybundle and proteusLastResortPrekeyId.
 */
package com.dorrotra.crypto.uniffi

public interface CoreCryptoInterface {
    
    suspend fun `transaction`(`command`: CoreCryptoCommand)
    
    suspend fun `provideTransport`(`callbacks`: MlsTransport)
    
    suspend fun `reseedRng`(`seed`: ByteArray)
    
    suspend fun `proteusSessionExists`(`sessionId`: String): Boolean
    
    suspend fun `proteusFingerprint`(): String
    
    suspend fun `proteusFingerprintLocal`(`sessionId`: String): String
    
    suspend fun `proteusFingerprintRemote`(`sessionId`: String): String
    
    /**
     * This method and the next are not suspend functions, so they can be called outside a
     * coroutine.
     */
    fun `proteusFingerprintPrekeybundle`(`prekey`: ByteArray): String
    
    fun `proteusLastResortPrekeyId`(): UShort
    
    suspend fun `e2eiIsEnabled`(`ciphersuite`: Ciphersuite): Boolean
    
    suspend fun `e2eiIsPkiEnvSetup`(): Boolean
    
    suspend fun `getDeviceIdentities`(`conversationId`: ConversationId, `deviceIds`: List<ClientId>): List<WireIdentity>
    
    suspend fun `getUserIdentities`(`conversationId`: ConversationId, `userIds`: List<String>): Map<String, List<WireIdentity>>
    
    suspend fun `getClientIds`(`conversationId`: ConversationId): List<ClientId>
    
    suspend fun `randomBytes`(`len`: UInt): ByteArray
    
    /**
     * Returns a plain ByteArray, where the same-named context method returns SecretKey.
     */
    suspend fun `exportSecretKey`(`conversationId`: ConversationId, `keyLength`: UInt): ByteArray
    
    suspend fun `clientPublicKey`(`ciphersuite`: Ciphersuite, `credentialType`: CredentialType): ByteArray
    
    suspend fun `conversationExists`(`conversationId`: ConversationId): Boolean
    
    suspend fun `conversationEpoch`(`conversationId`: ConversationId): ULong
    
    suspend fun `conversationCiphersuite`(`conversationId`: ConversationId): Ciphersuite
    
    /**
     * Returns raw bytes, where the context interface returns an ExternalSenderKey.
     */
    suspend fun `getExternalSender`(`conversationId`: ConversationId): ByteArray
    
    suspend fun `registerHistoryObserver`(`historyObserver`: HistoryObserver)
    
    suspend fun `isHistorySharingEnabled`(`conversationId`: ConversationId): Boolean
    
    suspend fun `registerEpochObserver`(`epochObserver`: EpochObserver)
    
    companion object
}
