package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

// Put the implementation in an object so we don't pollute the top-level namespace
@Suppress("OBJECT_LITERAL_TO_LAMBDA")
internal object uniffiCallbackInterfaceCoreCryptoCommand {
    @Suppress("UNUSED_PARAMETER")
    internal object execute : UniffiCallbackInterfaceCoreCryptoCommandMethod0 {
        override fun callback(`uniffiHandle`: Long,`context`: Pointer,uniffiFutureCallback: UniffiForeignFutureCompleteVoid,uniffiCallbackData: Long,`uniffiOutReturn`: UniffiForeignFuture,
        ) {
            // The handle names the CoreCryptoCommand stored in handleMap, and that object's
            // execute is invoked.
            val uniffiObj = FfiConverterTypeCoreCryptoCommand.handleMap.get(uniffiHandle)
            // The call is suspending, so it runs as a foreign future rather than blocking the
            // native caller.
            val makeCall: suspend () -> Unit = {
                uniffiObj.`execute`(FfiConverterTypeCoreCryptoContext.lift(`context`), )
            }
            // Success and error both complete through uniffiFutureCallback with the same
            // uniffiCallbackData, so native code can match the result to its pending call.
            val uniffiHandleSuccess: (Unit) -> Unit = { uniffiFutureCallback.callback(uniffiCallbackData, UniffiForeignFutureStructVoid.UniffiByValue()) }
            val uniffiHandleError: (UniffiRustCallStatus.ByValue) -> Unit = { callStatus -> uniffiFutureCallback.callback(uniffiCallbackData, UniffiForeignFutureStructVoid.UniffiByValue(callStatus)) }
            // The future is written to uniffiOutReturn and this method returns; the outcome
            // arrives later through uniffiFutureCallback.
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


    /**
     * After removal, native code must not pass this handle to execute again.
     */
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeCoreCryptoCommand.handleMap.remove(handle)
        }
    }

    /**
     * Arguments are positional and must follow the field order of the vtable struct.
     */
    internal var vtable = UniffiVTableCallbackInterfaceCoreCryptoCommand.UniffiByValue(
        execute,

        uniffiFree,
    )

    // Hands the vtable to the native library.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_core_crypto_ffi_fn_init_callback_vtable_corecryptocommand(vtable)
    }
}
