package com.dorrotra.crypto.uniffi

/**
 * These objects are reached only through the vtable, so nothing in Kotlin refers to them by name.
 */
@Suppress("UNUSED")
internal object uniffiCallbackInterfaceMlsTransport {

    object sendCommitBundle : UniffiCallbackInterfaceMlsTransportMethod0 {
        override fun callback(
                uniffiHandle: Long,
                commitBundle: RustBuffer.ByValue,
                uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
                uniffiCallbackData: Long,
                uniffiOutReturn: UniffiForeignFuture,
        ) {
            // The handle is the key under which the Kotlin MlsTransport object was stored when it
            // was lowered.
            val uniffiObj = FfiConverterTypeMlsTransport.handleMap.get(uniffiHandle)
            val makeCall = suspend { -> uniffiObj.sendCommitBundle(FfiConverterTypeCommitBundle.lift(commitBundle)) }
            // A default call status means success to the receiver. write() copies the fields into
            // native memory before the struct is passed by value.
            val uniffiHandleSuccess = { returnValue: MlsTransportResponse ->
                val uniffiResult = UniffiForeignFutureStructRustBuffer.UniffiByValue(
                    FfiConverterTypeMlsTransportResponse.lower(returnValue),
                    UniffiRustCallStatus.ByValue(),
                )
                uniffiResult.write()
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    uniffiResult,
                )
            }
            // On failure the buffer is left empty; only the call status carries the error.
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    UniffiForeignFutureStructRustBuffer.UniffiByValue(
                        RustBuffer.ByValue(),
                        callStatus,
                    ),
                )
            }

            // Runs the call on GlobalScope and hands the job's handle back to Rust
            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsync(
                    makeCall,
                    uniffiHandleSuccess,
                    uniffiHandleError,
                )
            )
        }
    }

    object sendMessage : UniffiCallbackInterfaceMlsTransportMethod1 {
        override fun callback(
                uniffiHandle: Long,
                mlsMessage: RustBuffer.ByValue,
                uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
                uniffiCallbackData: Long,
                uniffiOutReturn: UniffiForeignFuture,
        ) {
            val uniffiObj = FfiConverterTypeMlsTransport.handleMap.get(uniffiHandle)
            val makeCall = suspend { -> uniffiObj.sendMessage(FfiConverterTypeMlsMessage.lift(mlsMessage)) }
            val uniffiHandleSuccess = { returnValue: MlsTransportResponse ->
                val uniffiResult = UniffiForeignFutureStructRustBuffer.UniffiByValue(
                    FfiConverterTypeMlsTransportResponse.lower(returnValue),
                    UniffiRustCallStatus.ByValue(),
                )
                uniffiResult.write()
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    uniffiResult,
                )
            }
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    UniffiForeignFutureStructRustBuffer.UniffiByValue(
                        RustBuffer.ByValue(),
                        callStatus,
                    ),
                )
            }

            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsync(
                    makeCall,
                    uniffiHandleSuccess,
                    uniffiHandleError,
                )
            )
        }
    }

    object prepareForTransport : UniffiCallbackInterfaceMlsTransportMethod2 {
        override fun callback(
                uniffiHandle: Long,
                historySecret: RustBuffer.ByValue,
                uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
                uniffiCallbackData: Long,
                uniffiOutReturn: UniffiForeignFuture,
        ) {
            val uniffiObj = FfiConverterTypeMlsTransport.handleMap.get(uniffiHandle)
            val makeCall = suspend { -> uniffiObj.prepareForTransport(FfiConverterTypeHistorySecret.lift(historySecret)) }
            // Unlike the two send methods, this one returns MlsTransportData.
            val uniffiHandleSuccess = { returnValue: MlsTransportData ->
                val uniffiResult = UniffiForeignFutureStructRustBuffer.UniffiByValue(
                    FfiConverterTypeMlsTransportData.lower(returnValue),
                    UniffiRustCallStatus.ByValue(),
                )
                uniffiResult.write()
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    uniffiResult,
                )
            }
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    UniffiForeignFutureStructRustBuffer.UniffiByValue(
                        RustBuffer.ByValue(),
                        callStatus,
                    ),
                )
            }

            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsync(
                    makeCall,
                    uniffiHandleSuccess,
                    uniffiHandleError,
                )
            )
        }
    }

    /**
     * Releases the Kotlin object once the native side drops its handle. Any later lookup of that
     * handle will not find it.
     */
    object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeMlsTransport.handleMap.remove(handle)
        }
    }

    /**
     * Argument order decides which vtable slot each callback fills, so it must follow the method
     * numbering (0, 1, 2, then free). Held in a property so the structure stays reachable after it
     * is handed to the native side.
     */
    internal var vtable = UniffiVTableCallbackInterfaceMlsTransport.UniffiByValue(
        sendCommitBundle,
        sendMessage,
        prepareForTransport,
        uniffiFree,
    )

    /**
     * Must run before the native side invokes any MlsTransport callback.
     */
    internal fun register(lib: UniffiLib) {
        lib.uniffi_core_crypto_ffi_fn_init_callback_vtable_mlstransport(vtable)
    }
}
