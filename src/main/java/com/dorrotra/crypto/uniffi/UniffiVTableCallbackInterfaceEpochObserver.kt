/*
 * Mirrors a native struct of an epochChanged callback and then a free callback; JNA reads the
 * @JvmField fields in the declared order when it writes the struct to native memory.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Structure
import kotlin.jvm.JvmField

@Structure.FieldOrder("epochChanged", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceEpochObserver(
    @JvmField internal var `epochChanged`: UniffiCallbackInterfaceEpochObserverMethod0? = null,
    @JvmField internal var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
) :
    Structure() {
    /**
     * Structure.ByValue makes JNA pass the whole struct rather than a pointer to it.
     */
    class UniffiByValue(
        `epochChanged`: UniffiCallbackInterfaceEpochObserverMethod0? = null,
        `uniffiFree`: UniffiCallbackInterfaceFree? = null,
    ) : UniffiVTableCallbackInterfaceEpochObserver(`epochChanged`, `uniffiFree`), Structure.ByValue

    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceEpochObserver) {
        `epochChanged` = other.`epochChanged`
        `uniffiFree` = other.`uniffiFree`
    }
}
