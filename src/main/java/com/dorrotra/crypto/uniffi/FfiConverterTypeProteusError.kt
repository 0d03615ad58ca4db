package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeProteusError : FfiConverterRustBuffer<ProteusException> {
    override fun read(buf: ByteBuffer): ProteusException {
                // Tags 1 to 3 carry no payload and are read as new exception instances. Tag 4
                // (Other) is followed by an unsigned short code, and unknown tags throw.
                return when(buf.getInt()) {
            1 -> ProteusException.SessionNotFound()
            2 -> ProteusException.DuplicateMessage()
            3 -> ProteusException.RemoteIdentityChanged()
            4 -> ProteusException.Other(FfiConverterUShort.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
        
    }

    /**
     * Every variant costs the 4-byte tag. Other adds the size of its UShort code.
     */
    override fun allocationSize(value: ProteusException) = when(value) {
        is ProteusException.SessionNotFound -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is ProteusException.DuplicateMessage -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is ProteusException.RemoteIdentityChanged -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is ProteusException.Other -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterUShort.allocationSize(value.v1)
            )
        }
    }

    override fun write(value: ProteusException, buf: ByteBuffer) {
        when(value) {
            is ProteusException.SessionNotFound -> {
                buf.putInt(1)
                Unit
            }
            is ProteusException.DuplicateMessage -> {
                buf.putInt(2)
                Unit
            }
            is ProteusException.RemoteIdentityChanged -> {
                buf.putInt(3)
                Unit
            }
            is ProteusException.Other -> {
                // The v1 code is written directly after tag 4, where read expects it.
                buf.putInt(4)
                FfiConverterUShort.write(value.v1, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
