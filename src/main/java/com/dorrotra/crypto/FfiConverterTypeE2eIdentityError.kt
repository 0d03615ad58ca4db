/*
 * Converts E2eIdentityException values to and from a ByteBuffer with the same tag scheme as the
 * crypto error converter. A 4-byte integer tag from 1 to 10 selects the variant, and read then
 * takes that variant's message from the buffer with FfiConverterString. write puts only the tag,
 * so allocationSize is a constant 4, and the numbers in read and write have to stay paired.
 */
package com.dorrotra.crypto

import java.nio.ByteBuffer

object FfiConverterTypeE2eIdentityError : com.dorrotra.crypto.FfiConverterRustBuffer<com.dorrotra.crypto.E2eIdentityException> {
    /**
     * Any tag outside 1 to 10, including 0, throws RuntimeException. For example, tag 6 followed
     * by a string yields UrlException carrying that string.
     */
    override fun read(buf: ByteBuffer): com.dorrotra.crypto.E2eIdentityException =
        when (buf.getInt()) {
            1 -> com.dorrotra.crypto.E2eIdentityException.ImplementationException(
                FfiConverterString.read(buf),
            )
            2 -> com.dorrotra.crypto.E2eIdentityException.NotYetSupported(
                FfiConverterString.read(buf),
            )
            3 -> com.dorrotra.crypto.E2eIdentityException.E2eiInvalidDomain(
                FfiConverterString.read(buf),
            )
            // This CryptoException is a nested variant of E2eIdentityException with tag 4, not the
            // CryptoException type handled by FfiConverterTypeCryptoError, and it carries only a
            // string.
            4 -> com.dorrotra.crypto.E2eIdentityException.CryptoException(
                FfiConverterString.read(buf),
            )
            5 -> com.dorrotra.crypto.E2eIdentityException.IdentityException(
                FfiConverterString.read(buf),
            )
            6 -> com.dorrotra.crypto.E2eIdentityException.UrlException(
                FfiConverterString.read(buf),
            )
            7 -> com.dorrotra.crypto.E2eIdentityException.JsonException(
                FfiConverterString.read(buf),
            )
            8 -> com.dorrotra.crypto.E2eIdentityException.Utf8Exception(
                FfiConverterString.read(buf),
            )
            9 -> com.dorrotra.crypto.E2eIdentityException.MlsException(
                FfiConverterString.read(buf),
            )
            10 -> com.dorrotra.crypto.E2eIdentityException.LockPoisonException(
                FfiConverterString.read(buf),
            )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }

    /**
     * Constant 4 because write emits only the Int tag for each of the ten variants.
     */
    override fun allocationSize(value: com.dorrotra.crypto.E2eIdentityException): Int =
        4

    override fun write(
        value: com.dorrotra.crypto.E2eIdentityException,
        buf: ByteBuffer,
    ) {
        // Tags mirror read exactly, from ImplementationException at 1 to LockPoisonException at
        // 10. A JsonException, for example, writes 7 and moves the position by 4.
        when (value) {
            is com.dorrotra.crypto.E2eIdentityException.ImplementationException -> {
                buf.putInt(1)
                Unit
            }
            is com.dorrotra.crypto.E2eIdentityException.NotYetSupported -> {
                buf.putInt(2)
                Unit
            }
            is com.dorrotra.crypto.E2eIdentityException.E2eiInvalidDomain -> {
                buf.putInt(3)
                Unit
            }
            is com.dorrotra.crypto.E2eIdentityException.CryptoException -> {
                buf.putInt(4)
                Unit
            }
            is com.dorrotra.crypto.E2eIdentityException.IdentityException -> {
                buf.putInt(5)
                Unit
            }
            is com.dorrotra.crypto.E2eIdentityException.UrlException -> {
                buf.putInt(6)
                Unit
            }
            is com.dorrotra.crypto.E2eIdentityException.JsonException -> {
                buf.putInt(7)
                Unit
            }
            is com.dorrotra.crypto.E2eIdentityException.Utf8Exception -> {
                buf.putInt(8)
                Unit
            }
            is com.dorrotra.crypto.E2eIdentityException.MlsException -> {
                buf.putInt(9)
                Unit
            }
            is com.dorrotra.crypto.E2eIdentityException.LockPoisonException -> {
                buf.putInt(10)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
