package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

/**
 * Each error is a 4-byte Int tag from 1 to 13, followed by that variant's fields. read,
 * allocationSize and write must map the same numbers to the same variants, or errors decode as the
 * wrong case.
 */
public object FfiConverterTypeMlsError : FfiConverterRustBuffer<MlsException> {
  override fun read(buf: ByteBuffer): MlsException {
    // A tag outside 1..13 throws a RuntimeException instead of producing an MlsException.
    return when (buf.getInt()) {
      // Only ConversationAlreadyExists (byte array), MessageRejected and Other (strings) carry a
      // payload. The other variants are the tag alone.
      1 -> MlsException.ConversationAlreadyExists(FfiConverterByteArray.read(buf))
      2 -> MlsException.DuplicateMessage()
      3 -> MlsException.BufferedFutureMessage()
      4 -> MlsException.WrongEpoch()
      5 -> MlsException.BufferedCommit()
      6 -> MlsException.MessageEpochTooOld()
      7 -> MlsException.SelfCommitIgnored()
      8 -> MlsException.UnmergedPendingGroup()
      9 -> MlsException.StaleProposal()
      10 -> MlsException.StaleCommit()
      11 -> MlsException.OrphanWelcome()
      12 -> MlsException.MessageRejected(FfiConverterString.read(buf))
      13 -> MlsException.Other(FfiConverterString.read(buf))
      else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
    }
  }

  /**
   * Example: DuplicateMessage needs 4 bytes. MessageRejected needs 4 plus whatever
   * FfiConverterString reports for its reason.
   */
  override fun allocationSize(value: MlsException): ULong {
    return when (value) {
      is MlsException.ConversationAlreadyExists ->
        (
          // Add the size for the Int that specifies the variant plus the size needed for all fields
          4UL +
            FfiConverterByteArray.allocationSize(value.v1)
          )
      is MlsException.DuplicateMessage ->
        (
          // Add the size for the Int that specifies the variant plus the size needed for all fields
          4UL
          )
      is MlsException.BufferedFutureMessage ->
        (
          // Add the size for the Int that specifies the variant plus the size needed for all fields
          4UL
          )
      is MlsException.WrongEpoch ->
        (
          // Add the size for the Int that specifies the variant plus the size needed for all fields
          4UL
          )
      is MlsException.BufferedCommit ->
        (
          // Add the size for the Int that specifies the variant plus the size needed for all fields
          4UL
          )
      is MlsException.MessageEpochTooOld ->
        (
          // Add the size for the Int that specifies the variant plus the size needed for all fields
          4UL
          )
      is MlsException.SelfCommitIgnored ->
        (
          // Add the size for the Int that specifies the variant plus the size needed for all fields
          4UL
          )
      is MlsException.UnmergedPendingGroup ->
        (
          // Add the size for the Int that specifies the variant plus the size needed for all fields
          4UL
          )
      is MlsException.StaleProposal ->
        (
          // Add the size for the Int that specifies the variant plus the size needed for all fields
          4UL
          )
      is MlsException.StaleCommit ->
        (
          // Add the size for the Int that specifies the variant plus the size needed for all fields
          4UL
          )
      is MlsException.OrphanWelcome ->
        (
          // Add the size for the Int that specifies the variant plus the size needed for all fields
          4UL
          )
      is MlsException.MessageRejected ->
        (
          // Add the size for the Int that specifies the variant plus the size needed for all fields
          4UL +
            FfiConverterString.allocationSize(value.reason)
          )
      is MlsException.Other ->
        (
          // Add the size for the Int that specifies the variant plus the size needed for all fields
          4UL +
            FfiConverterString.allocationSize(value.v1)
          )
    }
  }

  override fun write(value: MlsException, buf: ByteBuffer) {
    // Each branch puts its tag before its fields, because read picks the variant from the tag
    // before parsing any payload.
    when (value) {
      is MlsException.ConversationAlreadyExists -> {
        // Tag 1 decodes back to ConversationAlreadyExists in read. Renumbering here alone breaks
        // round trips.
        buf.putInt(1)
        FfiConverterByteArray.write(value.v1, buf)
        Unit
      }
      is MlsException.DuplicateMessage -> {
        buf.putInt(2)
        Unit
      }
      is MlsException.BufferedFutureMessage -> {
        buf.putInt(3)
        Unit
      }
      is MlsException.WrongEpoch -> {
        buf.putInt(4)
        Unit
      }
      is MlsException.BufferedCommit -> {
        buf.putInt(5)
        Unit
      }
      is MlsException.MessageEpochTooOld -> {
        buf.putInt(6)
        Unit
      }
      is MlsException.SelfCommitIgnored -> {
        buf.putInt(7)
        Unit
      }
      is MlsException.UnmergedPendingGroup -> {
        buf.putInt(8)
        Unit
      }
      is MlsException.StaleProposal -> {
        buf.putInt(9)
        Unit
      }
      is MlsException.StaleCommit -> {
        buf.putInt(10)
        Unit
      }
      is MlsException.OrphanWelcome -> {
        buf.putInt(11)
        Unit
      }
      is MlsException.MessageRejected -> {
        // The string written after tag 12 is the reason field. read passes it back as the single
        // constructor argument.
        buf.putInt(12)
        FfiConverterString.write(value.reason, buf)
        Unit
      }
      is MlsException.Other -> {
        buf.putInt(13)
        FfiConverterString.write(value.v1, buf)
        Unit
      }
    }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
  }
}
