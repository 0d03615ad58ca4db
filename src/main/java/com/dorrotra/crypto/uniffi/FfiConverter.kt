/*
 * Defines how a value moves to and from the native library, with two default methods that tie
 * buffer handling to read, write and allocationSize. Lowering sizes a native buffer, writes into
 * it and records the bytes used. Lifting reads one value back and always frees the buffer.
 */
package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

/**
 * Moves one Kotlin type across the boundary: lift and lower for a value passed directly, read,
 * write and allocationSize for a value inside a buffer. Buffers are big-endian.
 */
public interface FfiConverter<KotlinType, FfiType> {
    /**
     * Writes the value into a buffer allocated by the native library, sized by allocationSize.
     */
    fun lowerIntoRustBuffer(value: KotlinType): RustBuffer.ByValue {
        val rbuf = RustBuffer.alloc(allocationSize(value))
        try {
            val bbuf = rbuf.data!!.getByteBuffer(0, rbuf.capacity).also {
                it.order(java.nio.ByteOrder.BIG_ENDIAN)
            }
            write(value, bbuf)
            // len is the number of bytes actually written, which may be less than the allocated
            // capacity.
            rbuf.len = bbuf.position().toLong()
            return rbuf
        } catch (e: Throwable) {
            // Frees the half-written buffer on any failure before rethrowing, so it cannot leak.
            RustBuffer.free(rbuf)
            throw e
        }
    }

    /**
     * Reads one value from the buffer, which must hold exactly that value, and frees the buffer.
     */
    fun liftFromRustBuffer(rbuf: RustBuffer.ByValue): KotlinType {
        val byteBuf = rbuf.asByteBuffer()!!
        try {
            val item = read(byteBuf)
            // Leftover bytes mean the reader and writer disagree on layout, so the result is
            // rejected.
            if (byteBuf.hasRemaining()) {
                throw RuntimeException("junk remaining in buffer after lifting, something is very wrong!!")
            }
            return item
        } finally {
            RustBuffer.free(rbuf)
        }
    }

    fun lift(value: FfiType): KotlinType

    fun lower(value: KotlinType): FfiType

    fun read(buf: ByteBuffer): KotlinType

    fun allocationSize(value: KotlinType): ULong

    fun write(value: KotlinType, buf: ByteBuffer)
}
