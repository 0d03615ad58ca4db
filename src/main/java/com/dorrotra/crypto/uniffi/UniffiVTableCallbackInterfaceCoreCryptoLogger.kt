/*
 * Uses the same layout for a log callback followed by a free callback: JNA maps the two public
 * fields into a native struct, which UniffiByValue passes by value.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Structure
import kotlin.jvm.JvmField

@Structure.FieldOrder("log", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceCoreCryptoLogger(
    @JvmField internal var `log`: UniffiCallbackInterfaceCoreCryptoLoggerMethod0? = null,
    @JvmField internal var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
) :
    Structure() {
    class UniffiByValue(
        `log`: UniffiCallbackInterfaceCoreCryptoLoggerMethod0? = null,
        `uniffiFree`: UniffiCallbackInterfaceFree? = null,
    ) : UniffiVTableCallbackInterfaceCoreCryptoLogger(`log`, `uniffiFree`), Structure.ByValue

    /**
     * Copies both slots by reference, so any slot that is null in other becomes null here.
     */
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceCoreCryptoLogger) {
        `log` = other.`log`
        `uniffiFree` = other.`uniffiFree`
    }
}
