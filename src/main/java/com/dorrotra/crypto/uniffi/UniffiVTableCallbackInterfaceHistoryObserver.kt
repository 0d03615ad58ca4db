/*
 * Holds a historyClientCreated callback and a free callback as a JNA struct whose field order
 * fixes the native memory layout; uniffiSetValue overwrites both slots from another instance.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Structure
import kotlin.jvm.JvmField

@Structure.FieldOrder("historyClientCreated", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceHistoryObserver(
    @JvmField internal var `historyClientCreated`: UniffiCallbackInterfaceHistoryObserverMethod0? = null,
    @JvmField internal var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
) :
    Structure() {
    class UniffiByValue(
        `historyClientCreated`: UniffiCallbackInterfaceHistoryObserverMethod0? = null,
        `uniffiFree`: UniffiCallbackInterfaceFree? = null,
    ) : UniffiVTableCallbackInterfaceHistoryObserver(`historyClientCreated`, `uniffiFree`), Structure.ByValue

    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceHistoryObserver) {
        `historyClientCreated` = other.`historyClientCreated`
        `uniffiFree` = other.`uniffiFree`
    }
}
