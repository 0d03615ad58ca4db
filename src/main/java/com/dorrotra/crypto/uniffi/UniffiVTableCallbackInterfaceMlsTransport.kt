/*
 * Mirrors a native struct of three transport callbacks plus a free callback, four slots in the
 * order given. UniffiByValue passes it by value, and uniffiSetValue copies every slot from another
 * instance.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Structure
import kotlin.jvm.JvmField

/**
 * This order must match the native struct; moving a name here would make native code call the
 * wrong callback.
 */
@Structure.FieldOrder("sendCommitBundle", "sendMessage", "prepareForTransport", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceMlsTransport(
    @JvmField internal var `sendCommitBundle`: UniffiCallbackInterfaceMlsTransportMethod0? = null,
    @JvmField internal var `sendMessage`: UniffiCallbackInterfaceMlsTransportMethod1? = null,
    @JvmField internal var `prepareForTransport`: UniffiCallbackInterfaceMlsTransportMethod2? = null,
    @JvmField internal var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
) :
    Structure() {
    class UniffiByValue(
        `sendCommitBundle`: UniffiCallbackInterfaceMlsTransportMethod0? = null,
        `sendMessage`: UniffiCallbackInterfaceMlsTransportMethod1? = null,
        `prepareForTransport`: UniffiCallbackInterfaceMlsTransportMethod2? = null,
        `uniffiFree`: UniffiCallbackInterfaceFree? = null,
    ) : UniffiVTableCallbackInterfaceMlsTransport(`sendCommitBundle`, `sendMessage`, `prepareForTransport`, `uniffiFree`), Structure.ByValue

    /**
     * Assigns all four fields, so any slot added to the struct must also be copied here.
     */
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceMlsTransport) {
        `sendCommitBundle` = other.`sendCommitBundle`
        `sendMessage` = other.`sendMessage`
        `prepareForTransport` = other.`prepareForTransport`
        `uniffiFree` = other.`uniffiFree`
    }
}
