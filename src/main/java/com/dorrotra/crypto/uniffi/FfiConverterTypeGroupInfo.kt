/*
 * Moves GroupInfo objects across the native boundary as pointers. read and write store the address
 * as a long, so every GroupInfo takes exactly 8 buffer bytes.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypeGroupInfo : FfiConverter<GroupInfo, Pointer> {
    override fun lower(value: GroupInfo): Pointer = value.uniffiClonePointer()

    /**
     * Wraps the incoming pointer in a new GroupInfo; this is used both directly and by read.
     */
    override fun lift(value: Pointer): GroupInfo = GroupInfo(value)

    override fun read(buf: ByteBuffer): GroupInfo {
        // Pointers are always written as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: GroupInfo) = 8UL

    override fun write(value: GroupInfo, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
