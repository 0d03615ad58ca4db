/*
 * Mirrors the native buffer struct so JNA can pass it by value and read its bytes.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A byte buffer owned by the native library. The field order is the native layout: capacity, then
 * len, then data. Only the library allocates and frees one, through the rustbuffer functions.
 */
@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    class ByValue : RustBuffer(), Structure.ByValue

    /**
     * Views the first len bytes, big-endian as every converter reads and writes them.
     */
    fun asByteBuffer(): ByteBuffer? =
        this.data?.getByteBuffer(0, this.len)?.also {
            // Setting the order here keeps multi-byte reads big-endian on any platform; the view
            // is null when data is null.
            it.order(ByteOrder.BIG_ENDIAN)
        }

    companion object {
        /**
         * Checks data after the call, so a null data pointer surfaces as an exception naming the
         * size rather than as a null view later.
         */
        internal fun alloc(size: ULong = 0UL): RustBuffer.ByValue =
            uniffiRustCall { status ->
                UniffiLib.INSTANCE.ffi_core_crypto_ffi_rustbuffer_alloc(size.toLong(), status)
            }.also {
                if (it.data == null) {
                    throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=$size)")
                }
            }

        /**
         * Pass only a buffer this library produced, and do not use it afterwards.
         */
        internal fun free(buf: RustBuffer.ByValue) =
            uniffiRustCall { status ->
                UniffiLib.INSTANCE.ffi_core_crypto_ffi_rustbuffer_free(buf, status)
            }
    }
}
