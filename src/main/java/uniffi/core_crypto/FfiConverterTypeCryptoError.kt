/*
 * Converts CryptoError values to and from a compact binary form in a java.nio.ByteBuffer, the form
 * carried through a RustBuffer. The single stateless object implements three
 * FfiConverterRustBuffer methods. read() takes an Int tag and then a message string, picks the
 * variant by tag and builds it. write() puts only that variant's Int tag, and allocationSize()
 * reports how many bytes write() needs so a buffer can be sized before writing. The object holds
 * no fields. The buffer's position is the only state these methods touch, and each call moves it
 * past the bytes it consumes or produces.
 */
package uniffi.core_crypto

import com.dorrotra.crypto.uniffi.*
import java.nio.ByteBuffer

/**
 * Maps each CryptoError variant to a 1-based Int tag that travels through a RustBuffer. The tag
 * lists in read() and write() must stay in step. Every variant has exactly one tag, and the same
 * number appears in both functions. Otherwise a value written here comes back as a different
 * variant.
 */
public object FfiConverterTypeCryptoError: FfiConverterRustBuffer<CryptoError> {
    /**
     * Expects the buffer to be positioned at the start of a tag. If fewer than 4 bytes remain,
     * getInt throws BufferUnderflowException before any branch runs. On success the position ends
     * just past the message, so values laid out back to back can be read by repeated calls. A
     * one-byte misalignment shows why the position matters: the bytes 00 00 00 21 read from offset
     * 1 give 00 00 21 followed by the next byte. That is a value from 8448 to 8703, which falls to
     * the else branch.
     */
    override fun read(buf: ByteBuffer): CryptoError {
        // The tag is consumed first and advances the position by 4 bytes. The message string is
        // then read from the bytes right after it, so swapping the two reads would misalign the
        // whole value.
        return when(buf.getInt()) {
            // Tags start at 1, not 0. Each branch reads exactly one string, the message, and wraps
            // it in the matching variant.
            1 -> CryptoError.E2eiException(
                FfiConverterString.read(buf)
                )
            // Tags run with no gaps. Each case is one more than the case above, from 1 through 67,
            // so 67 variants are handled and the highest tag equals that count. Each tag appears
            // once, so the order of the cases never changes which branch matches.
            2 -> CryptoError.ConversationNotFound(
                FfiConverterString.read(buf)
                )
            // If FfiConverterString.read throws, the exception leaves read() as is and no
            // CryptoError is returned. The 4 tag bytes stay consumed, so the buffer position is
            // left between the tag and the message.
            3 -> CryptoError.ConversationAlreadyExists(
                FfiConverterString.read(buf)
                )
            4 -> CryptoError.ClientNotFound(
                FfiConverterString.read(buf)
                )
            5 -> CryptoError.PendingProposalNotFound(
                FfiConverterString.read(buf)
                )
            6 -> CryptoError.PendingCommitNotFound(
                FfiConverterString.read(buf)
                )
            7 -> CryptoError.MalformedIdentifier(
                FfiConverterString.read(buf)
                )
            8 -> CryptoError.ClientSignatureNotFound(
                FfiConverterString.read(buf)
                )
            9 -> CryptoError.IdentityAlreadyPresent(
                FfiConverterString.read(buf)
                )
            10 -> CryptoError.NoProvisionalIdentityFound(
                FfiConverterString.read(buf)
                )
            11 -> CryptoError.TooManyIdentitiesPresent(
                FfiConverterString.read(buf)
                )
            12 -> CryptoError.LockPoisonException(
                FfiConverterString.read(buf)
                )
            13 -> CryptoError.ImplementationException(
                FfiConverterString.read(buf)
                )
            14 -> CryptoError.CredentialBundleConflict(
                FfiConverterString.read(buf)
                )
            // The string read back is passed as the only constructor argument. This converter
            // neither inspects nor alters it.
            15 -> CryptoError.ConsumerException(
                FfiConverterString.read(buf)
                )
            16 -> CryptoError.MlsProviderException(
                FfiConverterString.read(buf)
                )
            17 -> CryptoError.KeyStoreException(
                FfiConverterString.read(buf)
                )
            18 -> CryptoError.MlsException(
                FfiConverterString.read(buf)
                )
            19 -> CryptoError.Utf8Exception(
                FfiConverterString.read(buf)
                )
            20 -> CryptoError.StringUtf8Exception(
                FfiConverterString.read(buf)
                )
            21 -> CryptoError.ParseIntException(
                FfiConverterString.read(buf)
                )
            22 -> CryptoError.ConvertIntException(
                FfiConverterString.read(buf)
                )
            23 -> CryptoError.HexDecodeException(
                FfiConverterString.read(buf)
                )
            24 -> CryptoError.InvalidByteArrayException(
                FfiConverterString.read(buf)
                )
            25 -> CryptoError.IoException(
                FfiConverterString.read(buf)
                )
            26 -> CryptoError.Unauthorized(
                FfiConverterString.read(buf)
                )
            27 -> CryptoError.CallbacksNotSet(
                FfiConverterString.read(buf)
                )
            28 -> CryptoError.UnauthorizedExternalAddProposal(
                FfiConverterString.read(buf)
                )
            29 -> CryptoError.UnauthorizedExternalCommit(
                FfiConverterString.read(buf)
                )
            30 -> CryptoError.InvalidHashReference(
                FfiConverterString.read(buf)
                )
            31 -> CryptoError.DecryptionException(
                FfiConverterString.read(buf)
                )
            32 -> CryptoError.StaleMessage(
                FfiConverterString.read(buf)
                )
            // Example: a buffer holding the Int 33 followed by a message yields WrongEpoch
            // carrying that message.
            33 -> CryptoError.WrongEpoch(
                FfiConverterString.read(buf)
                )
            // The tag only matches when both sides use the same byte order. The value 33 written
            // big-endian as 00 00 00 21 but read little-endian becomes 0x21000000, which is
            // 553648128, and lands in the else branch.
            34 -> CryptoError.BufferedFutureMessage(
                FfiConverterString.read(buf)
                )
            35 -> CryptoError.ProteusException(
                FfiConverterString.read(buf)
                )
            36 -> CryptoError.CryptoboxMigrationException(
                FfiConverterString.read(buf)
                )
            37 -> CryptoError.ProteusNotInitialized(
                FfiConverterString.read(buf)
                )
            38 -> CryptoError.ProteusSupportNotEnabled(
                FfiConverterString.read(buf)
                )
            39 -> CryptoError.MlsNotInitialized(
                FfiConverterString.read(buf)
                )
            40 -> CryptoError.InvalidKeyPackage(
                FfiConverterString.read(buf)
                )
            41 -> CryptoError.InvalidIdentity(
                FfiConverterString.read(buf)
                )
            42 -> CryptoError.IdentityInitializationException(
                FfiConverterString.read(buf)
                )
            43 -> CryptoError.ParentGroupNotFound(
                FfiConverterString.read(buf)
                )
            44 -> CryptoError.MessageEpochTooOld(
                FfiConverterString.read(buf)
                )
            45 -> CryptoError.E2eiEnrollmentNotDone(
                FfiConverterString.read(buf)
                )
            46 -> CryptoError.CredentialNotFound(
                FfiConverterString.read(buf)
                )
            47 -> CryptoError.InternalMlsException(
                FfiConverterString.read(buf)
                )
            48 -> CryptoError.DuplicateMessage(
                FfiConverterString.read(buf)
                )
            // Each branch constructs a new variant from the message just read. No instance is
            // cached or reused between calls.
            49 -> CryptoError.ClearingPendingCommitException(
                FfiConverterString.read(buf)
                )
            50 -> CryptoError.SelfCommitIgnored(
                FfiConverterString.read(buf)
                )
            51 -> CryptoError.UnmergedPendingGroup(
                FfiConverterString.read(buf)
                )
            52 -> CryptoError.X509CertDerException(
                FfiConverterString.read(buf)
                )
            53 -> CryptoError.PemException(
                FfiConverterString.read(buf)
                )
            54 -> CryptoError.DomainNameNotFound(
                FfiConverterString.read(buf)
                )
            55 -> CryptoError.DomainNamesDontMatch(
                FfiConverterString.read(buf)
                )
            56 -> CryptoError.DuplicateDomainName(
                FfiConverterString.read(buf)
                )
            57 -> CryptoError.InvalidCertificateChain(
                FfiConverterString.read(buf)
                )
            58 -> CryptoError.EmptyTrustAnchorUpdate(
                FfiConverterString.read(buf)
                )
            59 -> CryptoError.DuplicateCertificateChain(
                FfiConverterString.read(buf)
                )
            // The tag is compared as a signed Int. Four bytes FF FF FF FF read as -1, not
            // 4294967295, and go to the else branch like any other unknown value.
            60 -> CryptoError.OrphanWelcome(
                FfiConverterString.read(buf)
                )
            61 -> CryptoError.InvalidClientId(
                FfiConverterString.read(buf)
                )
            62 -> CryptoError.JsonException(
                FfiConverterString.read(buf)
                )
            63 -> CryptoError.StaleCommit(
                FfiConverterString.read(buf)
                )
            64 -> CryptoError.StaleProposal(
                FfiConverterString.read(buf)
                )
            65 -> CryptoError.MissingExternalSenderExtension(
                FfiConverterString.read(buf)
                )
            66 -> CryptoError.Unsupported(
                FfiConverterString.read(buf)
                )
            // 67 is the highest tag. Any other Int, including 0 and negatives, falls to the else
            // branch and throws RuntimeException without reading a message.
            67 -> CryptoError.InvalidContext(
                FfiConverterString.read(buf)
                )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Sized for what write() puts, which is only the 4-byte Int tag. The variant's message string
     * is not written, so the size stays 4 whatever the message length. If write() ever emits more
     * bytes, this must grow with it or the buffer will be too small.
     */
    override fun allocationSize(value: CryptoError): ULong {
        // Returns the same constant for every variant, so sizing never needs to inspect value. 4
        // equals Int.SIZE_BYTES, the width of the single putInt in each branch of write(). For n
        // errors written back to back the total is n times 4, for example 12 bytes for three
        // errors.
        return 4UL
    }

    /**
     * Writes only the variant's tag. For WrongEpoch this puts 33 as one Int: four bytes, 00 00 00
     * 21 in big-endian order, which is the ByteBuffer default unless the order was changed.
     */
    override fun write(value: CryptoError, buf: ByteBuffer) {
        // Each branch ends in Unit because putInt returns the buffer. This gives every branch the
        // same type, so the trailing let can use the when as an expression.
        when(value) {
            is CryptoError.E2eiException -> {
                // Must match the 1 that read() maps to E2eiException. A new variant takes the next
                // free number in both functions. Renumbering existing variants would shift every
                // later tag and break decoding of values written with the old numbers.
                buf.putInt(1)
                Unit
            }
            is CryptoError.ConversationNotFound -> {
                // putInt writes at the current position and advances it by 4. With fewer than 4
                // bytes remaining it throws BufferOverflowException, and on a read-only buffer it
                // throws ReadOnlyBufferException. In both cases nothing is written. Sizing the
                // buffer from allocationSize() leaves room for each call.
                buf.putInt(2)
                Unit
            }
            is CryptoError.ConversationAlreadyExists -> {
                buf.putInt(3)
                Unit
            }
            is CryptoError.ClientNotFound -> {
                buf.putInt(4)
                Unit
            }
            is CryptoError.PendingProposalNotFound -> {
                buf.putInt(5)
                Unit
            }
            is CryptoError.PendingCommitNotFound -> {
                buf.putInt(6)
                Unit
            }
            is CryptoError.MalformedIdentifier -> {
                buf.putInt(7)
                Unit
            }
            is CryptoError.ClientSignatureNotFound -> {
                buf.putInt(8)
                Unit
            }
            is CryptoError.IdentityAlreadyPresent -> {
                buf.putInt(9)
                Unit
            }
            is CryptoError.NoProvisionalIdentityFound -> {
                buf.putInt(10)
                Unit
            }
            is CryptoError.TooManyIdentitiesPresent -> {
                buf.putInt(11)
                Unit
            }
            is CryptoError.LockPoisonException -> {
                buf.putInt(12)
                Unit
            }
            is CryptoError.ImplementationException -> {
                buf.putInt(13)
                Unit
            }
            is CryptoError.CredentialBundleConflict -> {
                buf.putInt(14)
                Unit
            }
            is CryptoError.ConsumerException -> {
                buf.putInt(15)
                Unit
            }
            is CryptoError.MlsProviderException -> {
                buf.putInt(16)
                Unit
            }
            is CryptoError.KeyStoreException -> {
                buf.putInt(17)
                Unit
            }
            is CryptoError.MlsException -> {
                buf.putInt(18)
                Unit
            }
            is CryptoError.Utf8Exception -> {
                buf.putInt(19)
                Unit
            }
            is CryptoError.StringUtf8Exception -> {
                buf.putInt(20)
                Unit
            }
            is CryptoError.ParseIntException -> {
                buf.putInt(21)
                Unit
            }
            is CryptoError.ConvertIntException -> {
                buf.putInt(22)
                Unit
            }
            is CryptoError.HexDecodeException -> {
                buf.putInt(23)
                Unit
            }
            is CryptoError.InvalidByteArrayException -> {
                buf.putInt(24)
                Unit
            }
            is CryptoError.IoException -> {
                buf.putInt(25)
                Unit
            }
            is CryptoError.Unauthorized -> {
                buf.putInt(26)
                Unit
            }
            is CryptoError.CallbacksNotSet -> {
                buf.putInt(27)
                Unit
            }
            is CryptoError.UnauthorizedExternalAddProposal -> {
                buf.putInt(28)
                Unit
            }
            is CryptoError.UnauthorizedExternalCommit -> {
                buf.putInt(29)
                Unit
            }
            is CryptoError.InvalidHashReference -> {
                buf.putInt(30)
                Unit
            }
            is CryptoError.DecryptionException -> {
                buf.putInt(31)
                Unit
            }
            is CryptoError.StaleMessage -> {
                buf.putInt(32)
                Unit
            }
            is CryptoError.WrongEpoch -> {
                // The tag depends only on the variant's class, never on its message. Two
                // WrongEpoch values with different messages both produce the same four bytes, 00
                // 00 00 21.
                buf.putInt(33)
                Unit
            }
            is CryptoError.BufferedFutureMessage -> {
                buf.putInt(34)
                Unit
            }
            is CryptoError.ProteusException -> {
                buf.putInt(35)
                Unit
            }
            is CryptoError.CryptoboxMigrationException -> {
                buf.putInt(36)
                Unit
            }
            is CryptoError.ProteusNotInitialized -> {
                buf.putInt(37)
                Unit
            }
            is CryptoError.ProteusSupportNotEnabled -> {
                buf.putInt(38)
                Unit
            }
            is CryptoError.MlsNotInitialized -> {
                buf.putInt(39)
                Unit
            }
            is CryptoError.InvalidKeyPackage -> {
                buf.putInt(40)
                Unit
            }
            is CryptoError.InvalidIdentity -> {
                buf.putInt(41)
                Unit
            }
            is CryptoError.IdentityInitializationException -> {
                buf.putInt(42)
                Unit
            }
            is CryptoError.ParentGroupNotFound -> {
                buf.putInt(43)
                Unit
            }
            is CryptoError.MessageEpochTooOld -> {
                buf.putInt(44)
                Unit
            }
            is CryptoError.E2eiEnrollmentNotDone -> {
                buf.putInt(45)
                Unit
            }
            is CryptoError.CredentialNotFound -> {
                buf.putInt(46)
                Unit
            }
            is CryptoError.InternalMlsException -> {
                buf.putInt(47)
                Unit
            }
            is CryptoError.DuplicateMessage -> {
                buf.putInt(48)
                Unit
            }
            is CryptoError.ClearingPendingCommitException -> {
                // Like every branch, this one writes exactly 4 bytes, the amount allocationSize()
                // reports for each variant.
                buf.putInt(49)
                Unit
            }
            is CryptoError.SelfCommitIgnored -> {
                buf.putInt(50)
                Unit
            }
            is CryptoError.UnmergedPendingGroup -> {
                buf.putInt(51)
                Unit
            }
            is CryptoError.X509CertDerException -> {
                buf.putInt(52)
                Unit
            }
            is CryptoError.PemException -> {
                buf.putInt(53)
                Unit
            }
            is CryptoError.DomainNameNotFound -> {
                buf.putInt(54)
                Unit
            }
            is CryptoError.DomainNamesDontMatch -> {
                buf.putInt(55)
                Unit
            }
            is CryptoError.DuplicateDomainName -> {
                buf.putInt(56)
                Unit
            }
            is CryptoError.InvalidCertificateChain -> {
                buf.putInt(57)
                Unit
            }
            is CryptoError.EmptyTrustAnchorUpdate -> {
                buf.putInt(58)
                Unit
            }
            is CryptoError.DuplicateCertificateChain -> {
                buf.putInt(59)
                Unit
            }
            is CryptoError.OrphanWelcome -> {
                buf.putInt(60)
                Unit
            }
            is CryptoError.InvalidClientId -> {
                buf.putInt(61)
                Unit
            }
            is CryptoError.JsonException -> {
                buf.putInt(62)
                Unit
            }
            is CryptoError.StaleCommit -> {
                buf.putInt(63)
                Unit
            }
            is CryptoError.StaleProposal -> {
                buf.putInt(64)
                Unit
            }
            is CryptoError.MissingExternalSenderExtension -> {
                buf.putInt(65)
                Unit
            }
            is CryptoError.Unsupported -> {
                buf.putInt(66)
                Unit
            }
            is CryptoError.InvalidContext -> {
                // Last tag in use. A new variant gets 68 here and in read(), keeping the two lists
                // identical.
                buf.putInt(67)
                // This when is an expression with no else branch, so a CryptoError subtype that
                // lacks a branch here stops compilation. read() has an else instead, so an unknown
                // tag is caught only at run time. A new variant's case in read() must therefore be
                // added by hand, because the compiler does not demand it there.
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }



}
