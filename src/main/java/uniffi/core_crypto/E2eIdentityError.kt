/*
 * Defines a second sealed exception family built like CryptoError: subclasses that hold only a
 * message, plus a companion ErrorHandler that hands an error buffer to
 * FfiConverterTypeE2eIdentityError to lift it.
 */
package uniffi.core_crypto

import com.dorrotra.crypto.uniffi.*

sealed class E2eIdentityError(message: String) : Exception(message) {
    // E2eIdentityError does not extend CryptoError; both derive only from Exception. A catch for
    // CryptoError therefore lets these errors through, and each family needs its own handler.
    class ImplementationException(message: String) : E2eIdentityError(message)
    class NotYetSupported(message: String) : E2eIdentityError(message)
    class MissingExistingClient(message: String) : E2eIdentityError(message)
    class OutOfOrderEnrollment(message: String) : E2eIdentityError(message)
    class InvalidRefreshToken(message: String) : E2eIdentityError(message)
    class KeyStoreException(message: String) : E2eIdentityError(message)
    class IdentityException(message: String) : E2eIdentityError(message)
    class X509Exception(message: String) : E2eIdentityError(message)
    class UrlException(message: String) : E2eIdentityError(message)
    class JsonException(message: String) : E2eIdentityError(message)
    class TrustAnchorAlreadyRegistered(message: String) : E2eIdentityError(message)

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<E2eIdentityError> {
        override fun lift(error_buf: RustBuffer.ByValue): E2eIdentityError {
            return FfiConverterTypeE2eIdentityError.lift(error_buf)
        }
    }
}
