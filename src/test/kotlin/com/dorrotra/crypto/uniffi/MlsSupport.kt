/*
 * Shared fixtures for the MLS tests: a default ciphersuite, empty configurations, a transport that
 * records what it is sent, a Client that holds a store with that transport, and conversation(),
 * which builds a group. client() creates a store, attaches the transport and calls mlsInit, in
 * that order. conversation() collects key packages, has the creator create the conversation and
 * add the others in one transaction, and has every other member process the welcome from the
 * creator's last bundle.
 */
package com.dorrotra.crypto.uniffi

val SUITE = Ciphersuite.MLS_128_DHKEMX25519_AES128GCM_SHA256_ED25519

fun custom() = CustomConfiguration(null, null)

fun config() = ConversationConfiguration(null, emptyList(), custom())

fun ClientId.text() = copyBytes().decodeToString()

/**
 * An MlsTransport that keeps what it is sent and gives answer to each call.
 */
class RecordingTransport(var answer: MlsTransportResponse = MlsTransportResponse.Success) : MlsTransport {
    val bundles = mutableListOf<CommitBundle>()
    val messages = mutableListOf<ByteArray>()

    // Records the bundle first and then returns answer, so a Retry or Abort answer still leaves
    // the bundle in the list.
    override suspend fun sendCommitBundle(commitBundle: CommitBundle) = answer.also { bundles += commitBundle }

    override suspend fun sendMessage(mlsMessage: ByteArray) = answer.also { messages += mlsMessage }

    // Reverses the secret's bytes; the history sharing test relies on this to match what a member
    // receives.
    override suspend fun prepareForTransport(historySecret: HistorySecret) = historySecret.data.reversedArray()
}

/**
 * A store that is the MLS client named name, with a RecordingTransport. Its key packages and the
 * conversations it creates use credentialType.
 */
class Client(val name: String) {
    /**
     * Set by start() or by the enrolled helper; reading it before either has run throws.
     */
    lateinit var store: CoreCrypto
    var credentialType = CredentialType.BASIC
    val transport = RecordingTransport()

    /**
     * The transport is attached before any transaction, so every later commit from this store is
     * recorded.
     */
    suspend fun start() = apply {
        store = newStore()
        store.provideTransport(transport)
        store.tx { it.mlsInit(ClientId(name.encodeToByteArray()), listOf(SUITE), null) }
    }

    suspend fun keyPackage(): KeyPackage {
        lateinit var kp: KeyPackage
        store.tx { kp = it.clientKeypackages(SUITE, credentialType, 1u).single() }
        return kp
    }

    suspend fun encrypt(id: ConversationId, text: String): ByteArray {
        lateinit var sent: ByteArray
        store.tx { sent = it.encryptMessage(id, text.encodeToByteArray()) }
        return sent
    }

    suspend fun decrypt(id: ConversationId, message: ByteArray): DecryptedMessage {
        lateinit var read: DecryptedMessage
        store.tx { read = it.decryptMessage(id, message) }
        return read
    }
}

suspend fun client(name: String) = Client(name).start()

/**
 * A conversation that creator makes and adds the others to, each taking the welcome.
 */
suspend fun conversation(name: String, creator: Client, vararg others: Client): ConversationId {
    val id = ConversationId(name.encodeToByteArray())
    // Key packages come from the other members' own stores, before the creator's transaction
    // starts.
    val keyPackages = others.map { it.keyPackage() }
    creator.store.tx {
        it.createConversation(id, creator.credentialType, config())
        // With no others, nothing is added and no welcome is sent; the loop below then never runs,
        // so welcome!! is never reached.
        if (keyPackages.isNotEmpty()) it.addClientsToConversation(id, keyPackages)
    }
    val welcome = creator.transport.bundles.lastOrNull()?.welcome
    for (other in others) other.store.tx { it.processWelcomeMessage(welcome!!, custom()) }
    return id
}
