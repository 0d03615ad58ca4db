/*
 * A JNA struct that native calls take by reference and fill. The is* checks read code, and create
 * builds a by-value status that Kotlin code uses to report an outcome back to the native side.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Structure

/**
 * Filled by every native call that takes uniffi_out_err: code 0 is success, 1 an error whose
 * serialized value is in error_buf, 2 an unexpected failure whose message, if any, is there.
 */
@Structure.FieldOrder("code", "error_buf")
open class UniffiRustCallStatus : Structure() {
    /**
     * Starts at 0, so a call that never sets it reads as success.
     */
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()

    /**
     * The by-value form, used inside the foreign-future outcome structs and returned by create.
     */
    class ByValue : UniffiRustCallStatus(), Structure.ByValue

    fun isSuccess(): Boolean = code == UNIFFI_CALL_SUCCESS

    fun isError(): Boolean = code == UNIFFI_CALL_ERROR

    fun isPanic(): Boolean = code == UNIFFI_CALL_UNEXPECTED_ERROR

    companion object {
        fun create(code: Byte, errorBuf: RustBuffer.ByValue): UniffiRustCallStatus.ByValue {
            val callStatus = UniffiRustCallStatus.ByValue()
            callStatus.code = code
            callStatus.error_buf = errorBuf
            return callStatus
        }

        internal const val UNIFFI_CALL_SUCCESS: Byte = 0
        internal const val UNIFFI_CALL_ERROR: Byte = 1
        internal const val UNIFFI_CALL_UNEXPECTED_ERROR: Byte = 2
    }
}
