/*
 * Lets native code call a Kotlin HistoryObserver implementation. The handle selects the object in
 * FfiConverterTypeHistoryObserver.handleMap, historyClientCreated runs its suspend method with a
 * lifted conversation ID and history secret, and uniffiFree removes the handle. The vtable must be
 * passed in through register before native code can reach either entry.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

// Put the implementation in an object so we don't pollute the top-level namespace
@Suppress("OBJECT_LITERAL_TO_LAMBDA")
internal object uniffiCallbackInterfaceHistoryObserver {
    @Suppress("UNUSED_PARAMETER")
    internal object `historyClientCreated` : UniffiCallbackInterfaceHistoryObserverMethod0 {
        override fun callback(`uniffiHandle`: Long,`conversationId`: Pointer,`secret`: RustBuffer.ByValue,uniffiFutureCallback: UniffiForeignFutureCompleteVoid,uniffiCallbackData: Long,`uniffiOutReturn`: UniffiForeignFuture,
        ) {
            val uniffiObj = FfiConverterTypeHistoryObserver.handleMap.get(uniffiHandle)
            // Lifting the pointer and the RustBuffer is deferred into this suspend lambda, so it
            // happens only when the async runner invokes it.
            val makeCall: suspend () -> Unit = {
                uniffiObj.`historyClientCreated`(FfiConverterTypeConversationId.lift(`conversationId`), FfiConverterTypeHistorySecret.lift(`secret`), )
            }
            val uniffiHandleSuccess: (Unit) -> Unit = { uniffiFutureCallback.callback(uniffiCallbackData, UniffiForeignFutureStructVoid.UniffiByValue()) }
            val uniffiHandleError: (UniffiRustCallStatus.ByValue) -> Unit = { callStatus -> uniffiFutureCallback.callback(uniffiCallbackData, UniffiForeignFutureStructVoid.UniffiByValue(callStatus)) }
            // Success sends an empty void struct and failure sends a struct holding the call
            // status. Both are passed back with uniffiCallbackData.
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
            FfiConverterTypeHistoryObserver.handleMap.remove(handle)
        }
    }

    /**
     * Entries are positional: the method callback comes first and the free callback last,
     * following the struct constructor's parameter order.
     */
    internal var vtable = UniffiVTableCallbackInterfaceHistoryObserver.UniffiByValue(
        `historyClientCreated`,

        uniffiFree,
    )

    // Hands the vtable to the native library.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_core_crypto_ffi_fn_init_callback_vtable_historyobserver(vtable)
    }
}
