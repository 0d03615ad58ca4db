/*
 * Defines a sealed exception hierarchy of five variants, each wrapping one v1 value and reporting
 * it through message as "v1=" followed by that value's string form. The companion ErrorHandler
 * turns an error RustBuffer into one of these variants by delegating to
 * FfiConverterTypeCoreCryptoError.lift.
 */
package com.dorrotra.crypto.uniffi

public sealed class CoreCryptoException: Exception() {
    // Each variant is a nested class
    
    class Mls(
        val v1: MlsException
    ) : CoreCryptoException() {
        /**
         * Mls and Proteus wrap typed errors and the other three wrap a String; message is rebuilt
         * on each read through its getter.
         */
        override val message
            get() = "v1=${ v1 }"
    }
    
    class Proteus(
        val v1: ProteusException
    ) : CoreCryptoException() {
        override val message
            get() = "v1=${ v1 }"
    }
    
    class E2ei(
        val v1: String
    ) : CoreCryptoException() {
        override val message
            get() = "v1=${ v1 }"
    }
    
    class TransactionFailed(
        val v1: String
    ) : CoreCryptoException() {
        override val message
            get() = "v1=${ v1 }"
    }
    
    class Other(
        val v1: String
    ) : CoreCryptoException() {
        override val message
            get() = "v1=${ v1 }"
    }
    

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<CoreCryptoException> {
        override fun lift(error_buf: RustBuffer.ByValue): CoreCryptoException = FfiConverterTypeCoreCryptoError.lift(error_buf)
    }
}
