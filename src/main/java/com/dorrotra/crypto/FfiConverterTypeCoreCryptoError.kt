package com.dorrotra.crypto

import java.nio.ByteBuffer

@Suppress("NOTHING_TO_INLINE")
internal object FfiConverterTypeCoreCryptoError: FfiConverterRustBuffer<com.dorrotra.crypto.CoreCryptoException> {
    override fun read(buf: ByteBuffer): CoreCryptoException {
        // The leading Int selects the variant, from 1 to 5. write must emit the same tags in the
        // same order, or an error decodes as the wrong variant. An unknown tag throws before any
        // payload is read.
        return when(buf.getInt()) {
            1 -> CoreCryptoException.Mls(FfiConverterTypeMlsError.read(buf))
            2 -> CoreCryptoException.Proteus(FfiConverterTypeProteusError.read(buf))
            3 -> CoreCryptoException.E2ei(FfiConverterString.read(buf))
            4 -> CoreCryptoException.TransactionFailed(FfiConverterString.read(buf))
            5 -> CoreCryptoException.Other(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Size is the 4-byte variant tag plus the payload size. For example, Other takes 4 plus
     * whatever FfiConverterString needs for msg. This must agree with write, or the buffer is
     * sized wrongly.
     */
    override fun allocationSize(value: CoreCryptoException) = when(value) {
        is CoreCryptoException.Mls -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeMlsError.allocationSize(value.mlsError)
            )
        }
        is CoreCryptoException.Proteus -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeProteusError.allocationSize(value.exception)
            )
        }
        is CoreCryptoException.E2ei -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.e2eiError)
            )
        }
        is CoreCryptoException.TransactionFailed -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.error)
            )
        }
        is CoreCryptoException.Other -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.msg)
            )
        }
    }

    override fun write(value: CoreCryptoException, buf: ByteBuffer) {
        // The tag is written before the payload because read consumes the Int first and then
        // dispatches on it.
        when(value) {
            is CoreCryptoException.Mls -> {
                buf.putInt(1)
                FfiConverterTypeMlsError.write(value.mlsError, buf)
                Unit
            }
            is CoreCryptoException.Proteus -> {
                buf.putInt(2)
                FfiConverterTypeProteusError.write(value.exception, buf)
                Unit
            }
            is CoreCryptoException.E2ei -> {
                buf.putInt(3)
                FfiConverterString.write(value.e2eiError, buf)
                Unit
            }
            is CoreCryptoException.TransactionFailed -> {
                buf.putInt(4)
                FfiConverterString.write(value.error, buf)
                Unit
            }
            is CoreCryptoException.Other -> {
                buf.putInt(5)
                FfiConverterString.write(value.msg, buf)
                Unit
            }
        }
    }

}
