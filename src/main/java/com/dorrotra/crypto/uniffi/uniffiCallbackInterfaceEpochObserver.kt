/*
 * Lets native code call a Kotlin EpochObserver implementation. Each object is found by its handle
 * in FfiConverterTypeEpochObserver.handleMap. epochChanged runs the observer's suspend method and
 * reports completion back through a native callback, and uniffiFree drops the handle from the same
 * map. register must run before native code can reach either entry.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

// Put the implementation in an object so we don't pollute the top-level namespace
@Suppress("OBJECT_LITERAL_TO_LAMBDA")
internal object uniffiCallbackInterfaceEpochObserver {
    @Suppress("UNUSED_PARAMETER")
    internal object `epochChanged` : UniffiCallbackInterfaceEpochObserverMethod0 {
        override fun callback(`uniffiHandle`: Long,`conversationId`: Pointer,`epoch`: Long,uniffiFutureCallback: UniffiForeignFutureCompleteVoid,uniffiCallbackData: Long,`uniffiOutReturn`: UniffiForeignFuture,
        ) {
            // The map is shared with uniffiFree, so this lookup relies on the handle not having
            // been removed yet.
            val uniffiObj = FfiConverterTypeEpochObserver.handleMap.get(uniffiHandle)
            val makeCall: suspend () -> Unit = {
                uniffiObj.`epochChanged`(FfiConverterTypeConversationId.lift(`conversationId`), FfiConverterULong.lift(`epoch`), )
            }
            val uniffiHandleSuccess: (Unit) -> Unit = { uniffiFutureCallback.callback(uniffiCallbackData, UniffiForeignFutureStructVoid.UniffiByValue()) }
            val uniffiHandleError: (UniffiRustCallStatus.ByValue) -> Unit = { callStatus -> uniffiFutureCallback.callback(uniffiCallbackData, UniffiForeignFutureStructVoid.UniffiByValue(callStatus)) }
            // The async runner's result is stored in uniffiOutReturn. When the call ends,
            // uniffiFutureCallback gets uniffiCallbackData plus an empty void struct on success,
            // or a struct holding the call status after a CoreCryptoException is lowered to
            // CoreCryptoError.
            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsyncWithError(
                    makeCall,
                    uniffiHandleSuccess,
                    uniffiHandleError,
                    { e: CoreCryptoException -> FfiConverterTypeCoreCryptoError.lower(e) }
                )
            )
        }
    }


    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeEpochObserver.handleMap.remove(handle)
        }
    }

    internal var vtable = UniffiVTableCallbackInterfaceEpochObserver.UniffiByValue(
        `epochChanged`,

        uniffiFree,
    )

    // Hands the vtable to the native library.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_core_crypto_ffi_fn_init_callback_vtable_epochobserver(vtable)
    }
}
