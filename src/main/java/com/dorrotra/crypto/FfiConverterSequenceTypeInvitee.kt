/*
 * Encodes a list of Invitee as a 4-byte count from putInt followed by each element in order via
 * FfiConverterTypeInvitee; read rebuilds the list in that same order.
 */
package com.dorrotra.crypto

import java.nio.ByteBuffer

object FfiConverterSequenceTypeInvitee {
    internal fun lower(v: List<Invitee>): RustBuffer.ByValue {
        return lowerIntoRustBuffer(v) { v, buf -> write(v, buf) }
    }

    internal fun write(v: List<Invitee>, buf: RustBufferBuilder) {
        buf.putInt(v.size)
        v.iterator().forEach { FfiConverterTypeInvitee.write(it, buf) }
    }

    internal fun lift(rbuf: RustBuffer.ByValue): List<Invitee> {
        return liftFromRustBuffer(rbuf) { buf -> read(buf) }
    }

    internal fun read(buf: ByteBuffer): List<Invitee> {
        // A negative count makes List throw.
        val len = buf.getInt()
        return List<Invitee>(len) {
            FfiConverterTypeInvitee.read(buf)
        }
    }
}
