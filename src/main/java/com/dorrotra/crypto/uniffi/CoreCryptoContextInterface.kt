/*
 * Declares the contract of a context object whose methods cover conversation state, message
 * encryption and decryption, session handling, enrollment and identity queries, all built on
 * shared types such as ConversationId, Ciphersuite and CredentialType. Every member is a suspend
 * function except proteusLastResortPrekeyId and proteusFingerprintPrekeybundle, so most calls must
 * be made from a coroutine. Types chain between methods: the E2eiEnrollment returned by the three
 * enrollment constructors is what e2eiMlsInitOnly, saveX509Credential and e2eiEnrollmentStash
 * take, and e2eiEnrollmentStash returns a ByteArray of the type e2eiEnrollmentStashPop takes back.
 */
package com.dorrotra.crypto.uniffi

public interface CoreCryptoContextInterface {
    
    suspend fun `markConversationAsChildOf`(`childId`: ConversationId, `parentId`: ConversationId)
    
    suspend fun `setData`(`data`: ByteArray)
    
    /**
     * The return type is nullable, so callers must handle a null result as well as a byte array.
     */
    suspend fun `getData`(): ByteArray?
    
    suspend fun `mlsInit`(`clientId`: ClientId, `ciphersuites`: List<Ciphersuite>, `nbKeyPackage`: UInt?)
    
    suspend fun `clientPublicKey`(`ciphersuite`: Ciphersuite, `credentialType`: CredentialType): ByteArray
    
    suspend fun `conversationEpoch`(`conversationId`: ConversationId): ULong
    
    suspend fun `conversationCiphersuite`(`conversationId`: ConversationId): Ciphersuite
    
    suspend fun `conversationExists`(`conversationId`: ConversationId): Boolean
    
    suspend fun `createConversation`(`conversationId`: ConversationId, `creatorCredentialType`: CredentialType, `config`: ConversationConfiguration)
    
    /**
     * The count comes back as ULong, while clientKeypackages below asks for its amount as UInt, so
     * a count must be converted before it is reused as a request size.
     */
    suspend fun `clientValidKeypackagesCount`(`ciphersuite`: Ciphersuite, `credentialType`: CredentialType): ULong
    
    suspend fun `clientKeypackages`(`ciphersuite`: Ciphersuite, `credentialType`: CredentialType, `amountRequested`: UInt): List<KeyPackage>
    
    suspend fun `deleteStaleKeyPackages`(`ciphersuite`: Ciphersuite)
    
    /**
     * Clients to add are given as KeyPackage values and the result is a list of String, whereas
     * removeClientsFromConversation identifies clients by ClientId.
     */
    suspend fun `addClientsToConversation`(`conversationId`: ConversationId, `keyPackages`: List<KeyPackage>): List<String>
    
    suspend fun `removeClientsFromConversation`(`conversationId`: ConversationId, `clients`: List<ClientId>)
    
    suspend fun `updateKeyingMaterial`(`conversationId`: ConversationId)
    
    suspend fun `commitPendingProposals`(`conversationId`: ConversationId)
    
    suspend fun `wipeConversation`(`conversationId`: ConversationId)
    
    /**
     * Decryption returns a structured DecryptedMessage, while encryptMessage below returns raw
     * bytes.
     */
    suspend fun `decryptMessage`(`conversationId`: ConversationId, `payload`: ByteArray): DecryptedMessage
    
    suspend fun `encryptMessage`(`conversationId`: ConversationId, `message`: ByteArray): ByteArray
    
    /**
     * Both join paths return a WelcomeBundle and take a CustomConfiguration; only the external
     * commit path also takes a CredentialType.
     */
    suspend fun `joinByExternalCommit`(`groupInfo`: GroupInfo, `customConfiguration`: CustomConfiguration, `credentialType`: CredentialType): WelcomeBundle
    
    suspend fun `processWelcomeMessage`(`welcomeMessage`: Welcome, `customConfiguration`: CustomConfiguration): WelcomeBundle
    
    /**
     * Here the key comes back as SecretKey, whereas the same-named method on CoreCryptoInterface
     * returns a plain ByteArray.
     */
    suspend fun `exportSecretKey`(`conversationId`: ConversationId, `keyLength`: UInt): SecretKey
    
    suspend fun `getExternalSender`(`conversationId`: ConversationId): ExternalSenderKey
    
    suspend fun `enableHistorySharing`(`conversationId`: ConversationId)
    
    suspend fun `disableHistorySharing`(`conversationId`: ConversationId)
    
    suspend fun `proteusInit`()
    
    suspend fun `proteusSessionFromPrekey`(`sessionId`: String, `prekey`: ByteArray)
    
    suspend fun `proteusSessionFromMessage`(`sessionId`: String, `envelope`: ByteArray): ByteArray
    
    suspend fun `proteusSessionSave`(`sessionId`: String)
    
    suspend fun `proteusSessionDelete`(`sessionId`: String)
    
    suspend fun `proteusSessionExists`(`sessionId`: String): Boolean
    
    suspend fun `proteusReloadSessions`()
    
    suspend fun `proteusDecrypt`(`sessionId`: String, `ciphertext`: ByteArray): ByteArray
    
    suspend fun `proteusEncrypt`(`sessionId`: String, `plaintext`: ByteArray): ByteArray
    
    /**
     * The result map is keyed by String, the same type as the entries in sessions.
     */
    suspend fun `proteusEncryptBatched`(`sessions`: List<String>, `plaintext`: ByteArray): Map<String, ByteArray>
    
    /**
     * The caller supplies the UShort prekey id, whereas proteusNewPrekeyAuto takes no id and
     * returns a ProteusAutoPrekeyBundle.
     */
    suspend fun `proteusNewPrekey`(`prekeyId`: UShort): ByteArray
    
    suspend fun `proteusNewPrekeyAuto`(): ProteusAutoPrekeyBundle
    
    suspend fun `proteusLastResortPrekey`(): ByteArray
    
    /**
     * Not a suspend function, so it can be called outside a coroutine.
     */
    fun `proteusLastResortPrekeyId`(): UShort
    
    suspend fun `proteusFingerprint`(): String
    
    suspend fun `proteusFingerprintLocal`(`sessionId`: String): String
    
    suspend fun `proteusFingerprintRemote`(`sessionId`: String): String
    
    /**
     * Also non-suspend; it works from raw prekey bytes alone and needs no session id.
     */
    fun `proteusFingerprintPrekeybundle`(`prekey`: ByteArray): String
    
    suspend fun `proteusCryptoboxMigrate`(`path`: String)
    
    /**
     * displayName and handle are non-null here but nullable in e2eiNewRotateEnrollment; team is
     * nullable in both.
     */
    suspend fun `e2eiNewActivationEnrollment`(`displayName`: String, `handle`: String, `team`: String?, `expirySec`: UInt, `ciphersuite`: Ciphersuite): E2eiEnrollment
    
    suspend fun `e2eiNewRotateEnrollment`(`displayName`: String?, `handle`: String?, `team`: String?, `expirySec`: UInt, `ciphersuite`: Ciphersuite): E2eiEnrollment
    
    suspend fun `e2eiNewEnrollment`(
        `clientId`: String,
        `displayName`: String,
        `handle`: String,
        `team`: String?,
        `expirySec`: UInt,
        `ciphersuite`: Ciphersuite
    ): E2eiEnrollment
    
    /**
     * nbKeyPackage is nullable, as in mlsInit.
     */
    suspend fun `e2eiMlsInitOnly`(
        `enrollment`: E2eiEnrollment,
        `certificateChain`: String,
        `nbKeyPackage`: UInt?
    ): List<String>
    
    suspend fun `e2eiIsPkiEnvSetup`(): Boolean
    
    suspend fun `e2eiRegisterAcmeCa`(`trustAnchorPem`: String)
    
    /**
     * Both the list and the whole result are nullable, so null must be checked before iterating.
     */
    suspend fun `e2eiRegisterIntermediateCa`(`certPem`: String): List<String>?
    
    suspend fun `e2eiRegisterCrl`(`crlDp`: String, `crlDer`: ByteArray): CrlRegistration?
    
    suspend fun `e2eiEnrollmentStash`(`enrollment`: E2eiEnrollment): ByteArray
    
    suspend fun `e2eiEnrollmentStashPop`(`handle`: ByteArray): E2eiEnrollment
    
    suspend fun `saveX509Credential`(`enrollment`: E2eiEnrollment, `certificateChain`: String): List<String>
    
    suspend fun `e2eiRotate`(`conversationId`: ConversationId)
    
    suspend fun `e2eiConversationState`(`conversationId`: ConversationId): E2eiConversationState
    
    suspend fun `e2eiIsEnabled`(`ciphersuite`: Ciphersuite): Boolean
    
    suspend fun `getDeviceIdentities`(`conversationId`: ConversationId, `deviceIds`: List<ClientId>): List<WireIdentity>
    
    /**
     * The map is keyed by String, the same type as the entries in userIds.
     */
    suspend fun `getUserIdentities`(`conversationId`: ConversationId, `userIds`: List<String>): Map<String, List<WireIdentity>>
    
    suspend fun `getClientIds`(`conversationId`: ConversationId): List<ClientId>
    
    suspend fun `randomBytes`(`len`: UInt): ByteArray
    
    /**
     * An empty companion object still gives a receiver that companion extension functions can be
     * declared on.
     */
    companion object
}
