/*
 * Defines the exception hierarchy for crypto failures that cross the UniFFI boundary: a sealed
 * base that extends Exception, with one nested subclass per error kind, each holding only a
 * message string. When a foreign call reports an error status, the companion ErrorHandler turns
 * the serialized error buffer into one of these subclasses by delegating to
 * FfiConverterTypeCryptoError. Because the class is sealed, every subclass is declared here, so a
 * `when` over CryptoError can be exhaustive without an else branch.
 */
package uniffi.core_crypto

import com.dorrotra.crypto.uniffi.*

sealed class CryptoError(message: String) : Exception(message) {
    // Every subclass passes its message straight to Exception, so getMessage returns it, and there
    // is no cause or extra field. Callers that need to tell errors apart must branch on the
    // subclass type rather than parse the text.
    class ConversationNotFound(message: String) : CryptoError(message)
    class ConversationAlreadyExists(message: String) : CryptoError(message)
    class ClientNotFound(message: String) : CryptoError(message)
    class PendingProposalNotFound(message: String) : CryptoError(message)
    class PendingCommitNotFound(message: String) : CryptoError(message)
    class MalformedIdentifier(message: String) : CryptoError(message)
    class ClientSignatureNotFound(message: String) : CryptoError(message)
    class IdentityAlreadyPresent(message: String) : CryptoError(message)
    class NoProvisionalIdentityFound(message: String) : CryptoError(message)
    class TooManyIdentitiesPresent(message: String) : CryptoError(message)
    class LockPoisonException(message: String) : CryptoError(message)
    // ImplementationException, KeyStoreException and JsonException share simple names with nested
    // classes of E2eIdentityError, but they are unrelated types. Code that imports both must
    // qualify them, as in CryptoError.KeyStoreException.
    class ImplementationException(message: String) : CryptoError(message)
    class CredentialBundleConflict(message: String) : CryptoError(message)
    class ConsumerException(message: String) : CryptoError(message)
    class MlsProviderException(message: String) : CryptoError(message)
    class KeyStoreException(message: String) : CryptoError(message)
    class MlsException(message: String) : CryptoError(message)
    class Utf8Exception(message: String) : CryptoError(message)
    class StringUtf8Exception(message: String) : CryptoError(message)
    class ParseIntException(message: String) : CryptoError(message)
    class ConvertIntException(message: String) : CryptoError(message)
    class HexDecodeException(message: String) : CryptoError(message)
    class InvalidByteArrayException(message: String) : CryptoError(message)
    class IoException(message: String) : CryptoError(message)
    class Unauthorized(message: String) : CryptoError(message)
    class CallbacksNotSet(message: String) : CryptoError(message)
    class UnauthorizedExternalAddProposal(message: String) : CryptoError(message)
    class UnauthorizedExternalCommit(message: String) : CryptoError(message)
    class InvalidHashReference(message: String) : CryptoError(message)
    class DecryptionException(message: String) : CryptoError(message)
    class StaleMessage(message: String) : CryptoError(message)
    class WrongEpoch(message: String) : CryptoError(message)
    class BufferedFutureMessage(message: String) : CryptoError(message)
    class ProteusException(message: String) : CryptoError(message)
    class CryptoboxMigrationException(message: String) : CryptoError(message)
    class ProteusNotInitialized(message: String) : CryptoError(message)
    class ProteusSupportNotEnabled(message: String) : CryptoError(message)
    class MlsNotInitialized(message: String) : CryptoError(message)
    class InvalidKeyPackage(message: String) : CryptoError(message)
    class InvalidIdentity(message: String) : CryptoError(message)
    class IdentityInitializationException(message: String) : CryptoError(message)
    class ParentGroupNotFound(message: String) : CryptoError(message)
    class MessageEpochTooOld(message: String) : CryptoError(message)
    class E2eiEnrollmentNotDone(message: String) : CryptoError(message)
    class CredentialNotFound(message: String) : CryptoError(message)
    class InternalMlsException(message: String) : CryptoError(message)
    class DuplicateMessage(message: String) : CryptoError(message)
    class ClearingPendingCommitException(message: String) : CryptoError(message)
    class SelfCommitIgnored(message: String) : CryptoError(message)
    class UnmergedPendingGroup(message: String) : CryptoError(message)
    class E2eiException(message: String) : CryptoError(message)
    class X509CertDerException(message: String) : CryptoError(message)
    class PemException(message: String) : CryptoError(message)
    class DomainNameNotFound(message: String) : CryptoError(message)
    class DomainNamesDontMatch(message: String) : CryptoError(message)
    class DuplicateDomainName(message: String) : CryptoError(message)
    class InvalidCertificateChain(message: String) : CryptoError(message)
    class EmptyTrustAnchorUpdate(message: String) : CryptoError(message)
    class DuplicateCertificateChain(message: String) : CryptoError(message)
    class OrphanWelcome(message: String) : CryptoError(message)
    class InvalidClientId(message: String) : CryptoError(message)
    class JsonException(message: String) : CryptoError(message)
    class StaleCommit(message: String) : CryptoError(message)
    class StaleProposal(message: String) : CryptoError(message)
    class MissingExternalSenderExtension(message: String) : CryptoError(message)
    class Unsupported(message: String) : CryptoError(message)
    // Adding or removing a subclass changes the set that an exhaustive `when` must cover. Such
    // expressions elsewhere stop compiling until they are updated.
    class InvalidContext(message: String) : CryptoError(message)

    // Because the companion is named ErrorHandler, the bare expression CryptoError, or
    // CryptoError.ErrorHandler, can be passed wherever a
    // UniffiRustCallStatusErrorHandler<CryptoError> is expected.
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<CryptoError> {
        override fun lift(error_buf: RustBuffer.ByValue): CryptoError {
            // No decoding happens here: the subclass and its message are whatever
            // FfiConverterTypeCryptoError.lift builds from error_buf.
            return FfiConverterTypeCryptoError.lift(error_buf)
        }
    }
}
