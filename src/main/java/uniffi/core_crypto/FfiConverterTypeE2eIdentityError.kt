/*
 * Converts E2eIdentityError values to and from a ByteBuffer using a 4-byte integer code from 1 to
 * 11. read takes the code, then reads a string and passes it to the constructor of the matching
 * subtype. write puts only the code, which is why allocationSize is 4. read and write must map
 * each subtype to the same number.
 */
package uniffi.core_crypto

import com.dorrotra.crypto.uniffi.*
import java.nio.ByteBuffer

public object FfiConverterTypeE2eIdentityError: FfiConverterRustBuffer<E2eIdentityError> {
    override fun read(buf: ByteBuffer): E2eIdentityError {
        // The tag is read first, moving the buffer position by 4. Each known tag then reads a
        // string from the bytes that follow, so the buffer must hold both. Tags such as 0 or 12
        // reach the else branch and throw a RuntimeException.
        return when(buf.getInt()) {
            // For example, tag 1 followed by an encoded string "x" gives
            // ImplementationException("x").
            1 -> E2eIdentityError.ImplementationException(
                FfiConverterString.read(buf)
                )
            2 -> E2eIdentityError.NotYetSupported(
                FfiConverterString.read(buf)
                )
            3 -> E2eIdentityError.MissingExistingClient(
                FfiConverterString.read(buf)
                )
            4 -> E2eIdentityError.OutOfOrderEnrollment(
                FfiConverterString.read(buf)
                )
            5 -> E2eIdentityError.InvalidRefreshToken(
                FfiConverterString.read(buf)
                )
            6 -> E2eIdentityError.KeyStoreException(
                FfiConverterString.read(buf)
                )
            7 -> E2eIdentityError.IdentityException(
                FfiConverterString.read(buf)
                )
            8 -> E2eIdentityError.X509Exception(
                FfiConverterString.read(buf)
                )
            9 -> E2eIdentityError.UrlException(
                FfiConverterString.read(buf)
                )
            10 -> E2eIdentityError.JsonException(
                FfiConverterString.read(buf)
                )
            11 -> E2eIdentityError.TrustAnchorAlreadyRegistered(
                FfiConverterString.read(buf)
                )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * This is 4 for every subtype, because write puts a single Int and no message.
     */
    override fun allocationSize(value: E2eIdentityError): ULong {
        return 4UL
    }

    override fun write(value: E2eIdentityError, buf: ByteBuffer) {
        // Each branch writes the number that read maps back to the same subtype; for example,
        // NotYetSupported writes 2.
        when(value) {
            is E2eIdentityError.ImplementationException -> {
                buf.putInt(1)
                // Unit gives every branch the same type, so the when works as an expression for
                // the let below.
                Unit
            }
            is E2eIdentityError.NotYetSupported -> {
                buf.putInt(2)
                Unit
            }
            is E2eIdentityError.MissingExistingClient -> {
                buf.putInt(3)
                Unit
            }
            is E2eIdentityError.OutOfOrderEnrollment -> {
                buf.putInt(4)
                Unit
            }
            is E2eIdentityError.InvalidRefreshToken -> {
                buf.putInt(5)
                Unit
            }
            is E2eIdentityError.KeyStoreException -> {
                buf.putInt(6)
                Unit
            }
            is E2eIdentityError.IdentityException -> {
                buf.putInt(7)
                Unit
            }
            is E2eIdentityError.X509Exception -> {
                buf.putInt(8)
                Unit
            }
            is E2eIdentityError.UrlException -> {
                buf.putInt(9)
                Unit
            }
            is E2eIdentityError.JsonException -> {
                buf.putInt(10)
                Unit
            }
            is E2eIdentityError.TrustAnchorAlreadyRegistered -> {
                // 11 is the highest tag that read accepts.
                buf.putInt(11)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }



}
