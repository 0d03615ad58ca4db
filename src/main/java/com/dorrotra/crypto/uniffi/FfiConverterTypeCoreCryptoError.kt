/*
 * Encodes a CoreCryptoException in a buffer as a 4-byte int tag followed by that variant's
 * payload. read, write and allocationSize must share the same tag-to-variant mapping. Mls and
 * Proteus delegate their payload to their own error converters, while the other three variants
 * each carry one string.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeCoreCryptoError : FfiConverterRustBuffer<CoreCryptoException> {
    override fun read(buf: ByteBuffer): CoreCryptoException {
        

        // Tags run 1 to 5 in the order Mls, Proteus, E2ei, TransactionFailed, Other. Any other
        // tag, 0 included, throws RuntimeException after the four tag bytes have already been
        // consumed.
        return when(buf.getInt()) {
            1 -> CoreCryptoException.Mls(
                FfiConverterTypeMlsError.read(buf),
                )
            2 -> CoreCryptoException.Proteus(
                FfiConverterTypeProteusError.read(buf),
                )
            3 -> CoreCryptoException.E2ei(
                FfiConverterString.read(buf),
                )
            4 -> CoreCryptoException.TransactionFailed(
                FfiConverterString.read(buf),
                )
            5 -> CoreCryptoException.Other(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Each size is 4 bytes for the tag plus the payload's size; for example, an E2ei value needs 4
     * plus the string converter's size for v1.
     */
    override fun allocationSize(value: CoreCryptoException): ULong = when(value) {
        is CoreCryptoException.Mls -> (4UL
            + FfiConverterTypeMlsError.allocationSize(value.v1))
        is CoreCryptoException.Proteus -> (4UL
            + FfiConverterTypeProteusError.allocationSize(value.v1))
        is CoreCryptoException.E2ei -> (4UL
            + FfiConverterString.allocationSize(value.v1))
        is CoreCryptoException.TransactionFailed -> (4UL
            + FfiConverterString.allocationSize(value.v1))
        is CoreCryptoException.Other -> (4UL
            + FfiConverterString.allocationSize(value.v1))
    }

    override fun write(value: CoreCryptoException, buf: ByteBuffer) {
        // Each branch must put the tag that read maps back to the same variant before writing the
        // payload, or the value would decode as a different variant.
        when(value) {
            is CoreCryptoException.Mls -> {
                buf.putInt(1)
                FfiConverterTypeMlsError.write(value.v1, buf)
                Unit
            }
            is CoreCryptoException.Proteus -> {
                buf.putInt(2)
                FfiConverterTypeProteusError.write(value.v1, buf)
                Unit
            }
            is CoreCryptoException.E2ei -> {
                buf.putInt(3)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is CoreCryptoException.TransactionFailed -> {
                buf.putInt(4)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is CoreCryptoException.Other -> {
                buf.putInt(5)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }

}
