/*
 * Describes a JNA structure whose memory layout follows the FieldOrder annotation.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * Bytes owned by Kotlin, lent to the native library for the length of one call: len, then data.
 */
@Structure.FieldOrder("len", "data")
open class ForeignBytes : Structure() {
    @JvmField var len: Int = 0
    @JvmField var data: Pointer? = null

    /**
     * ByValue makes JNA pass the structure itself rather than a pointer to it.
     */
    class ByValue : ForeignBytes(), Structure.ByValue
}
