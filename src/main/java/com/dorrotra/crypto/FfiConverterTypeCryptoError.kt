/*
 * Converts CryptoException values to and from a tagged byte layout in a ByteBuffer, as one
 * FfiConverterRustBuffer implementation. Reading takes a 4-byte integer tag and picks the matching
 * CryptoException subclass for tags 1 to 56. It then reads that variant's message from the same
 * buffer with FfiConverterString, so the buffer position ends after the string. Writing goes the
 * other way but puts only the 4-byte tag, which is why allocationSize reports a fixed 4. The tag
 * numbers in read and write form one table, and both methods must keep it identical, variant for
 * variant.
 */
package com.dorrotra.crypto

import java.nio.ByteBuffer

/**
 * Holds no fields, so each call depends only on its arguments, and the buffer's position is the
 * only state that read and write change.
 */
object FfiConverterTypeCryptoError : com.dorrotra.crypto.FfiConverterRustBuffer<com.dorrotra.crypto.CryptoException> {
    /**
     * Consumes 4 bytes for the tag with getInt, in the buffer's byte order, and then a string
     * whose length and bytes FfiConverterString decides. For example, a buffer holding tag 26
     * followed by an encoded message yields WrongEpoch carrying that message. If fewer than 4
     * bytes remain, getInt throws BufferUnderflowException before any variant is chosen.
     */
    override fun read(buf: ByteBuffer): com.dorrotra.crypto.CryptoException =
        when (buf.getInt()) {
            // Tags start at 1. A tag of 0, a negative tag or anything above 56 falls to the else
            // branch and throws RuntimeException without reading the string that may follow.
            1 -> com.dorrotra.crypto.CryptoException.ConversationNotFound(
                FfiConverterString.read(buf),
            )
            // Each branch reads the string only after the tag has picked the variant, so the
            // buffer must hold the tag first and the string second. A buffer with the string first
            // would have its first 4 string bytes taken as the tag.
            2 -> com.dorrotra.crypto.CryptoException.ConversationAlreadyExists(
                FfiConverterString.read(buf),
            )
            3 -> com.dorrotra.crypto.CryptoException.ClientNotFound(
                FfiConverterString.read(buf),
            )
            4 -> com.dorrotra.crypto.CryptoException.PendingProposalNotFound(
                FfiConverterString.read(buf),
            )
            5 -> com.dorrotra.crypto.CryptoException.PendingCommitNotFound(
                FfiConverterString.read(buf),
            )
            6 -> com.dorrotra.crypto.CryptoException.MalformedIdentifier(
                FfiConverterString.read(buf),
            )
            7 -> com.dorrotra.crypto.CryptoException.ClientSignatureNotFound(
                FfiConverterString.read(buf),
            )
            // Tag 8 here is LockPoisonException, while FfiConverterTypeE2eIdentityError uses 10
            // for its own LockPoisonException. Tags only mean something within one converter, so a
            // buffer has to be read with the converter for the type that wrote it.
            8 -> com.dorrotra.crypto.CryptoException.LockPoisonException(
                FfiConverterString.read(buf),
            )
            9 -> com.dorrotra.crypto.CryptoException.ImplementationException(
                FfiConverterString.read(buf),
            )
            10 -> com.dorrotra.crypto.CryptoException.OutOfKeyPackage(
                FfiConverterString.read(buf),
            )
            11 -> com.dorrotra.crypto.CryptoException.MlsProviderException(
                FfiConverterString.read(buf),
            )
            12 -> com.dorrotra.crypto.CryptoException.KeyStoreException(
                FfiConverterString.read(buf),
            )
            13 -> com.dorrotra.crypto.CryptoException.MlsException(
                FfiConverterString.read(buf),
            )
            14 -> com.dorrotra.crypto.CryptoException.Utf8Exception(
                FfiConverterString.read(buf),
            )
            15 -> com.dorrotra.crypto.CryptoException.StringUtf8Exception(
                FfiConverterString.read(buf),
            )
            16 -> com.dorrotra.crypto.CryptoException.ParseIntException(
                FfiConverterString.read(buf),
            )
            17 -> com.dorrotra.crypto.CryptoException.ConvertIntException(
                FfiConverterString.read(buf),
            )
            18 -> com.dorrotra.crypto.CryptoException.InvalidByteArrayException(
                FfiConverterString.read(buf),
            )
            19 -> com.dorrotra.crypto.CryptoException.IoException(
                FfiConverterString.read(buf),
            )
            20 -> com.dorrotra.crypto.CryptoException.Unauthorized(
                FfiConverterString.read(buf),
            )
            21 -> com.dorrotra.crypto.CryptoException.CallbacksNotSet(
                FfiConverterString.read(buf),
            )
            22 -> com.dorrotra.crypto.CryptoException.UnauthorizedExternalAddProposal(
                FfiConverterString.read(buf),
            )
            23 -> com.dorrotra.crypto.CryptoException.UnauthorizedExternalCommit(
                FfiConverterString.read(buf),
            )
            24 -> com.dorrotra.crypto.CryptoException.InvalidHashReference(
                FfiConverterString.read(buf),
            )
            25 -> com.dorrotra.crypto.CryptoException.DuplicateMessage(
                FfiConverterString.read(buf),
            )
            26 -> com.dorrotra.crypto.CryptoException.WrongEpoch(
                FfiConverterString.read(buf),
            )
            27 -> com.dorrotra.crypto.CryptoException.DecryptionException(
                FfiConverterString.read(buf),
            )
            28 -> com.dorrotra.crypto.CryptoException.HexDecodeException(
                FfiConverterString.read(buf),
            )
            29 -> com.dorrotra.crypto.CryptoException.ProteusException(
                FfiConverterString.read(buf),
            )
            30 -> com.dorrotra.crypto.CryptoException.CryptoboxMigrationException(
                FfiConverterString.read(buf),
            )
            31 -> com.dorrotra.crypto.CryptoException.ProteusNotInitialized(
                FfiConverterString.read(buf),
            )
            32 -> com.dorrotra.crypto.CryptoException.ProteusSupportNotEnabled(
                FfiConverterString.read(buf),
            )
            33 -> com.dorrotra.crypto.CryptoException.MlsNotInitialized(
                FfiConverterString.read(buf),
            )
            34 -> com.dorrotra.crypto.CryptoException.InvalidKeyPackage(
                FfiConverterString.read(buf),
            )
            35 -> com.dorrotra.crypto.CryptoException.IdentityAlreadyPresent(
                FfiConverterString.read(buf),
            )
            36 -> com.dorrotra.crypto.CryptoException.NoProvisionalIdentityFound(
                FfiConverterString.read(buf),
            )
            37 -> com.dorrotra.crypto.CryptoException.TooManyIdentitiesPresent(
                FfiConverterString.read(buf),
            )
            38 -> com.dorrotra.crypto.CryptoException.ParentGroupNotFound(
                FfiConverterString.read(buf),
            )
            39 -> com.dorrotra.crypto.CryptoException.InvalidIdentity(
                FfiConverterString.read(buf),
            )
            40 -> com.dorrotra.crypto.CryptoException.IdentityInitializationException(
                FfiConverterString.read(buf),
            )
            // Numbers rise by one in declaration order with no gaps, so a variant's tag equals its
            // position in this list. read depends only on the numbers, so a branch can be moved as
            // long as its number stays the same.
            41 -> com.dorrotra.crypto.CryptoException.MessageEpochTooOld(
                FfiConverterString.read(buf),
            )
            42 -> com.dorrotra.crypto.CryptoException.E2eiEnrollmentNotDone(
                FfiConverterString.read(buf),
            )
            43 -> com.dorrotra.crypto.CryptoException.CredentialNotFound(
                FfiConverterString.read(buf),
            )
            44 -> com.dorrotra.crypto.CryptoException.InternalMlsException(
                FfiConverterString.read(buf),
            )
            45 -> com.dorrotra.crypto.CryptoException.ClearingPendingCommitException(
                FfiConverterString.read(buf),
            )
            46 -> com.dorrotra.crypto.CryptoException.SelfCommitIgnored(
                FfiConverterString.read(buf),
            )
            47 -> com.dorrotra.crypto.CryptoException.UnmergedPendingGroup(
                FfiConverterString.read(buf),
            )
            48 -> com.dorrotra.crypto.CryptoException.X509CertDerException(
                FfiConverterString.read(buf),
            )
            49 -> com.dorrotra.crypto.CryptoException.PemException(
                FfiConverterString.read(buf),
            )
            50 -> com.dorrotra.crypto.CryptoException.DomainNameNotFound(
                FfiConverterString.read(buf),
            )
            51 -> com.dorrotra.crypto.CryptoException.DomainNamesDontMatch(
                FfiConverterString.read(buf),
            )
            52 -> com.dorrotra.crypto.CryptoException.DuplicateDomainName(
                FfiConverterString.read(buf),
            )
            53 -> com.dorrotra.crypto.CryptoException.InvalidCertificateChain(
                FfiConverterString.read(buf),
            )
            54 -> com.dorrotra.crypto.CryptoException.EmptyTrustAnchorUpdate(
                FfiConverterString.read(buf),
            )
            55 -> com.dorrotra.crypto.CryptoException.DuplicateCertificateChain(
                FfiConverterString.read(buf),
            )
            // 56 is the highest tag read here. A new variant needs the next free number, 57, added
            // both here and as a matching putInt in write, or read and write disagree about it.
            56 -> com.dorrotra.crypto.CryptoException.OrphanWelcome(
                FfiConverterString.read(buf),
            )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }

    /**
     * Reports 4 bytes for every variant because write puts only the Int tag, never the message. If
     * write ever puts more, this number has to grow to match.
     */
    override fun allocationSize(value: com.dorrotra.crypto.CryptoException): Int =
        4

    /**
     * Puts one 4-byte tag chosen by the runtime class of value and advances the position by 4; the
     * message carried by the exception is not written. For example, a WrongEpoch value writes 26,
     * so a buffer at position 0 ends at position 4. With fewer than 4 bytes remaining, putInt
     * throws BufferOverflowException.
     */
    override fun write(
        value: com.dorrotra.crypto.CryptoException,
        buf: ByteBuffer,
    ) {
        // The tags here mirror read one for one: ConversationNotFound is 1 in both and
        // OrphanWelcome is 56 in both. Changing a number on only one side would make read build a
        // different variant than the one that was written.
        when (value) {
            is com.dorrotra.crypto.CryptoException.ConversationNotFound -> {
                // Same tag as the first read branch, so the two tables start aligned at 1.
                buf.putInt(1)
                // Each branch ends in Unit, discarding the ByteBuffer that putInt returns, so
                // every branch has the same type and the when has type Unit for the trailing let.
                Unit
            }
            is com.dorrotra.crypto.CryptoException.ConversationAlreadyExists -> {
                buf.putInt(2)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.ClientNotFound -> {
                buf.putInt(3)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.PendingProposalNotFound -> {
                buf.putInt(4)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.PendingCommitNotFound -> {
                buf.putInt(5)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.MalformedIdentifier -> {
                buf.putInt(6)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.ClientSignatureNotFound -> {
                buf.putInt(7)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.LockPoisonException -> {
                buf.putInt(8)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.ImplementationException -> {
                buf.putInt(9)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.OutOfKeyPackage -> {
                buf.putInt(10)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.MlsProviderException -> {
                buf.putInt(11)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.KeyStoreException -> {
                buf.putInt(12)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.MlsException -> {
                buf.putInt(13)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.Utf8Exception -> {
                buf.putInt(14)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.StringUtf8Exception -> {
                buf.putInt(15)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.ParseIntException -> {
                buf.putInt(16)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.ConvertIntException -> {
                buf.putInt(17)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.InvalidByteArrayException -> {
                buf.putInt(18)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.IoException -> {
                buf.putInt(19)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.Unauthorized -> {
                buf.putInt(20)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.CallbacksNotSet -> {
                buf.putInt(21)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.UnauthorizedExternalAddProposal -> {
                buf.putInt(22)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.UnauthorizedExternalCommit -> {
                buf.putInt(23)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.InvalidHashReference -> {
                buf.putInt(24)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.DuplicateMessage -> {
                buf.putInt(25)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.WrongEpoch -> {
                buf.putInt(26)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.DecryptionException -> {
                buf.putInt(27)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.HexDecodeException -> {
                buf.putInt(28)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.ProteusException -> {
                buf.putInt(29)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.CryptoboxMigrationException -> {
                buf.putInt(30)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.ProteusNotInitialized -> {
                buf.putInt(31)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.ProteusSupportNotEnabled -> {
                buf.putInt(32)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.MlsNotInitialized -> {
                buf.putInt(33)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.InvalidKeyPackage -> {
                buf.putInt(34)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.IdentityAlreadyPresent -> {
                buf.putInt(35)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.NoProvisionalIdentityFound -> {
                buf.putInt(36)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.TooManyIdentitiesPresent -> {
                buf.putInt(37)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.ParentGroupNotFound -> {
                buf.putInt(38)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.InvalidIdentity -> {
                buf.putInt(39)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.IdentityInitializationException -> {
                buf.putInt(40)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.MessageEpochTooOld -> {
                buf.putInt(41)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.E2eiEnrollmentNotDone -> {
                buf.putInt(42)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.CredentialNotFound -> {
                buf.putInt(43)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.InternalMlsException -> {
                buf.putInt(44)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.ClearingPendingCommitException -> {
                buf.putInt(45)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.SelfCommitIgnored -> {
                buf.putInt(46)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.UnmergedPendingGroup -> {
                buf.putInt(47)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.X509CertDerException -> {
                // Tags 48 to 55 cover the certificate and domain variants. Like every other
                // branch, each writes only its number, with no string after it.
                buf.putInt(48)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.PemException -> {
                buf.putInt(49)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.DomainNameNotFound -> {
                buf.putInt(50)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.DomainNamesDontMatch -> {
                buf.putInt(51)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.DuplicateDomainName -> {
                buf.putInt(52)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.InvalidCertificateChain -> {
                buf.putInt(53)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.EmptyTrustAnchorUpdate -> {
                buf.putInt(54)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.DuplicateCertificateChain -> {
                buf.putInt(55)
                Unit
            }
            is com.dorrotra.crypto.CryptoException.OrphanWelcome -> {
                // This is the highest tag written and matches read's last branch. Any variant
                // written with 57 or more also needs a read branch, since read sends unknown tags
                // to its throwing else.
                buf.putInt(56)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
