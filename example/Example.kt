/*
 * Runs a demo in which two native stores, each in a fresh temporary folder, exchange one Proteus
 * message and one MLS message. Every native step goes through inTransaction, which wraps a
 * suspending lambda in a CoreCryptoCommand and carries its value out through a captured variable.
 * MLS needs a transport and Proteus does not. Server is installed on Alice's store before she
 * commits; it collects each CommitBundle, and Bob joins from the welcome in the last one. The MLS
 * steps must run in order, because Bob can encrypt only after he has processed that welcome.
 */
package example

import com.dorrotra.crypto.uniffi.ClientId
import com.dorrotra.crypto.uniffi.CommitBundle
import com.dorrotra.crypto.uniffi.ConversationConfiguration
import com.dorrotra.crypto.uniffi.ConversationId
import com.dorrotra.crypto.uniffi.CoreCrypto
import com.dorrotra.crypto.uniffi.CoreCryptoCommand
import com.dorrotra.crypto.uniffi.CoreCryptoContext
import com.dorrotra.crypto.uniffi.CredentialType
import com.dorrotra.crypto.uniffi.CustomConfiguration
import com.dorrotra.crypto.uniffi.HistorySecret
import com.dorrotra.crypto.uniffi.MlsTransport
import com.dorrotra.crypto.uniffi.MlsTransportResponse
import com.dorrotra.crypto.uniffi.ciphersuiteDefault
import com.dorrotra.crypto.uniffi.coreCryptoNew
import java.nio.file.Files
import kotlinx.coroutines.runBlocking

/**
 * Two stores, Alice's and Bob's, exchange one Proteus message and one MLS message, and print what
 * they decrypted.
 */
fun main() = runBlocking {
    // Both stores, Bob's key package and the new conversation all use this one suite, so the two
    // sides agree on it.
    val suite = ciphersuiteDefault()
    val alice = open("alice", suite)
    val bob = open("bob", suite)

    // Proteus: Bob publishes a prekey; Alice opens a session from it and writes to Bob.
    val prekey = bob.inTransaction { it.proteusInit(); it.proteusNewPrekey(1u) }
    val toBob = alice.inTransaction {
        it.proteusInit()
        it.proteusSessionFromPrekey("bob", prekey)
        it.proteusEncrypt("bob", "Hello over Proteus".encodeToByteArray())
    }
    // Bob's session with Alice is created from her first message, and the same call returns the
    // decrypted bytes.
    val proteusRead = bob.inTransaction { it.proteusSessionFromMessage("alice", toBob) }
    println("Bob read over Proteus: ${proteusRead.decodeToString()}")

    // MLS: Alice makes a conversation and adds Bob, who writes to it; her transport stands in for
    // the server.
    val server = Server()
    // Installed before Alice commits, so the bundle produced by adding Bob reaches Server and can
    // be read from server.commits below.
    alice.provideTransport(server)
    // Asks Bob's store for one key package with a basic credential; first() throws if the list
    // comes back empty.
    val keyPackage = bob.inTransaction { it.clientKeypackages(suite, CredentialType.BASIC, 1u).first() }
    val id = ConversationId("example".encodeToByteArray())
    alice.inTransaction {
        // An empty list means the conversation has no external senders.
        it.createConversation(id, CredentialType.BASIC, ConversationConfiguration(suite, emptyList(), custom))
        it.addClientsToConversation(id, listOf(keyPackage))
    }
    // last() picks the bundle from adding Bob just above; !! throws if that commit carried no
    // welcome.
    bob.inTransaction { it.processWelcomeMessage(server.commits.last().welcome!!, custom) }
    val toAlice = bob.inTransaction { it.encryptMessage(id, "Hello over MLS".encodeToByteArray()) }
    val mlsRead = alice.inTransaction { it.decryptMessage(id, toAlice) }
    // message is nullable in the decrypted result, so !! throws if none came back.
    println("Alice read over MLS: ${mlsRead.message!!.decodeToString()}")
}

/**
 * Passed both when the conversation is created and when Bob processes the welcome, so both sides
 * use the same custom settings.
 */
val custom = CustomConfiguration(null, null)

/**
 * Opens a store in a new folder, as the MLS client named name.
 */
suspend fun open(name: String, suite: com.dorrotra.crypto.uniffi.Ciphersuite): CoreCrypto {
    // Each call makes its own temporary folder, so the two stores never share a keystore file.
    val path = Files.createTempDirectory(name).resolve("keystore").toString()
    val key = ByteArray(32) { name.hashCode().toByte() }
    // The client id is the UTF-8 bytes of the name, and the store is opened with only the one
    // ciphersuite.
    return coreCryptoNew(path, key, ClientId(name.encodeToByteArray()), listOf(suite), null, null)
}

/**
 * Runs block in one transaction and returns what it returns.
 */
suspend fun <T> CoreCrypto.inTransaction(block: suspend (CoreCryptoContext) -> T): T {
    // transaction returns nothing, so the block's value is stored here from inside execute and
    // read once transaction finishes.
    var result: T? = null
    transaction(object : CoreCryptoCommand {
        override suspend fun execute(context: CoreCryptoContext) {
            result = block(context)
        }
    })
    // T is erased at run time, so the cast is not checked; for a nullable T, a null result passes
    // through.
    @Suppress("UNCHECKED_CAST")
    return result as T
}

/**
 * The delivery service: accepts everything and keeps the commits, whose welcomes it hands on.
 */
class Server : MlsTransport {
    /**
     * Every commit bundle in the order it was sent; the example reads only the last one.
     */
    val commits = mutableListOf<CommitBundle>()

    override suspend fun sendCommitBundle(commitBundle: CommitBundle): MlsTransportResponse {
        commits += commitBundle
        return MlsTransportResponse.Success
    }

    /**
     * Plain messages are accepted and dropped; only commit bundles are kept.
     */
    override suspend fun sendMessage(mlsMessage: ByteArray) = MlsTransportResponse.Success

    /**
     * Hands on the history secret's bytes unchanged.
     */
    override suspend fun prepareForTransport(historySecret: HistorySecret) = historySecret.data
}
