/*
 * Mirrors a native struct that holds an execute callback and then a free callback, for JNA to lay
 * out in memory. UniffiByValue passes it by value, and uniffiSetValue copies its slots from
 * another instance.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Structure
import kotlin.jvm.JvmField

/**
 * JNA lays the fields out in this order, so the order must match the native struct.
 */
@Structure.FieldOrder("execute", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceCoreCryptoCommand(
    @JvmField internal var `execute`: UniffiCallbackInterfaceCoreCryptoCommandMethod0? = null,
    @JvmField internal var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
) :
    Structure() {
    class UniffiByValue(
        `execute`: UniffiCallbackInterfaceCoreCryptoCommandMethod0? = null,
        `uniffiFree`: UniffiCallbackInterfaceFree? = null,
    ) : UniffiVTableCallbackInterfaceCoreCryptoCommand(`execute`, `uniffiFree`), Structure.ByValue

    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceCoreCryptoCommand) {
        `execute` = other.`execute`
        `uniffiFree` = other.`uniffiFree`
    }
}
