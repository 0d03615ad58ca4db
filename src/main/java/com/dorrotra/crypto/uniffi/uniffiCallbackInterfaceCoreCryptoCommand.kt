package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

// Put the implementation in an object so we don't pollute the top-level namespace
@Suppress("OBJECT_LITERAL_TO_LAMBDA")
internal object uniffiCallbackInterfaceCoreCryptoCommand {
    @Suppress("UNUSED_PARAMETER")
    internal object execute : UniffiCallbackInterfaceCoreCryptoCommandMethod0 {
        override fun callback(
            uniffiHandle: Long,
            context: Pointer,
            uniffiFutureCallback: UniffiForeignFutureCompleteVoid,
            uniffiCallbackData: Long,
            uniffiOutReturn: UniffiForeignFuture,
        ) {
            // The handle was issued when the object was lowered and keeps resolving until
            // uniffiFree removes it. It names the CoreCryptoCommand stored in handleMap, and that
            // object's execute is invoked.
            val uniffiObj = FfiConverterTypeCoreCryptoCommand.handleMap.get(uniffiHandle)
            // The call is suspending, so it runs as a foreign future rather than blocking the
            // native caller.
            val makeCall =
                suspend {
                    uniffiObj.execute(
                        FfiConverterTypeCoreCryptoContext.lift(context),
                    )
                }

            // Success reports a fresh default call status; write() copies the fields into native
            // memory before Rust reads the struct.
            val uniffiHandleSuccess = { _: Unit ->
                val uniffiResult = UniffiForeignFutureStructVoid.UniffiByValue(UniffiRustCallStatus.ByValue())
                uniffiResult.write()
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    uniffiResult,
                )
            }
            // Errors forward the status prepared by the async helper unchanged.
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    UniffiForeignFutureStructVoid.UniffiByValue(
                        callStatus,
                    ),
                )
            }

            // Runs the call in a coroutine and hands the resulting future back to Rust. The future
            // is written to uniffiOutReturn and this method returns; the outcome arrives later
            // through uniffiFutureCallback, with the same uniffiCallbackData for success and error.
            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsyncWithError(
                    makeCall,
                    uniffiHandleSuccess,
                    uniffiHandleError,
                    { e: CoreCryptoException -> FfiConverterTypeCoreCryptoError.lower(e) },
                ),
            )
        }
    }

    /**
     * After removal, native code must not pass this handle to execute again.
     */
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // Rust calls this to release the handle; afterwards the handle no longer resolves to
            // an object.
            FfiConverterTypeCoreCryptoCommand.handleMap.remove(handle)
        }
    }

    /**
     * Arguments are positional and must follow the field order of the vtable struct.
     */
    internal var vtable =
        UniffiVTableCallbackInterfaceCoreCryptoCommand.UniffiByValue(
            execute,
            uniffiFree,
        )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        // Hands the vtable to the native library. Must run before Rust invokes any
        // CoreCryptoCommand callback.
        lib.uniffi_core_crypto_ffi_fn_init_callback_vtable_corecryptocommand(vtable)
    }
}
