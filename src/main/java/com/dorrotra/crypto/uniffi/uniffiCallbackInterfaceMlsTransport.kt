package com.dorrotra.crypto.uniffi

/**
 * Routes calls from Rust to Kotlin MlsTransport implementations. Rust passes a handle rather than
 * an object, and each method resolves that handle in FfiConverterTypeMlsTransport.handleMap.
 * These objects are reached only through the vtable, so nothing in Kotlin refers to them by name.
 */
@Suppress("UNUSED")
internal object uniffiCallbackInterfaceMlsTransport {
    internal object `sendCommitBundle` : UniffiCallbackInterfaceMlsTransportMethod0 {
        override fun callback(
            `uniffiHandle`: Long,
            `commitBundle`: RustBuffer.ByValue,
            uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
            uniffiCallbackData: Long,
            `uniffiOutReturn`: UniffiForeignFuture,
        ) {
            // The handle resolves only until uniffiFree removes it from the map. It is the key
            // under which the Kotlin MlsTransport object was stored when it was lowered.
            val uniffiObj = FfiConverterTypeMlsTransport.handleMap.get(uniffiHandle)

            // The commit bundle is lifted inside the suspend block, so conversion happens when the
            // call runs, not when the callback is entered.
            val makeCall = suspend {
                // Call the method with the converted arguments
                uniffiObj.sendCommitBundle(
                    FfiConverterTypeCommitBundle.lift(commitBundle),
                )
            }

            // The response is lowered into a RustBuffer with a default call status. write() copies
            // the struct fields to native memory before the pointer is handed to Rust.
            val uniffiHandleSuccess = { returnValue: MlsTransportResponse ->
                val uniffiResult =
                    UniffiForeignFutureStructRustBuffer.UniffiByValue(
                        FfiConverterTypeMlsTransportResponse.lower(returnValue),
                        UniffiRustCallStatus.ByValue(),
                    )
                // Write the uniffiResult back to the pointer and call uniffiFutureCallback
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
            }

            // On failure, Rust still gets a completion, carrying an empty buffer and the error
            // status, so its future is always completed. Only the call status carries the error.
            val uniffiHandleError = { callStatus: UniffiRustCallStatus.ByValue ->
                uniffiFutureCallback.callback(
                    uniffiCallbackData,
                    UniffiForeignFutureStructRustBuffer.UniffiByValue(
                        RustBuffer.ByValue(),
                        callStatus,
                    ),
                )
            }

            // The callback returns Unit, so the async call's result reaches Rust through this
            // out-parameter. Runs the call on GlobalScope and hands the job's handle back to Rust.
            uniffiOutReturn.uniffiSetValue(
                uniffiTraitInterfaceCallAsync(
                    makeCall,
                    uniffiHandleSuccess,
                    uniffiHandleError,
                ),
            )
        }
    }

    internal object `sendMessage` : UniffiCallbackInterfaceMlsTransportMethod1 {
        override fun callback(
            `uniffiHandle`: Long,
            `mlsMessage`: RustBuffer.ByValue,
            uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
            uniffiCallbackData: Long,
            `uniffiOutReturn`: UniffiForeignFuture,
        ) {
            val uniffiObj = FfiConverterTypeMlsTransport.handleMap.get(uniffiHandle)

            // Unlike sendCommitBundle, the message arrives as raw bytes and needs no type
            // converter.
            val makeCall = suspend {
                // Call the method with the converted arguments
                uniffiObj.sendMessage(
                    FfiConverterByteArray.lift(mlsMessage),
                )
            }

            val uniffiHandleSuccess = { returnValue: MlsTransportResponse ->
                val uniffiResult =
                    UniffiForeignFutureStructRustBuffer.UniffiByValue(
                        FfiConverterTypeMlsTransportResponse.lower(returnValue),
                        UniffiRustCallStatus.ByValue(),
                    )
                // Write the uniffiResult back to the pointer and call uniffiFutureCallback
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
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
                ),
            )
        }
    }

    internal object `prepareForTransport` : UniffiCallbackInterfaceMlsTransportMethod2 {
        override fun callback(
            `uniffiHandle`: Long,
            `historySecret`: RustBuffer.ByValue,
            uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer,
            uniffiCallbackData: Long,
            `uniffiOutReturn`: UniffiForeignFuture,
        ) {
            val uniffiObj = FfiConverterTypeMlsTransport.handleMap.get(uniffiHandle)

            val makeCall = suspend {
                // Call the method with the converted arguments
                uniffiObj.prepareForTransport(
                    FfiConverterTypeHistorySecret.lift(historySecret),
                )
            }

            // The returned bytes are lowered directly as a byte array.
            val uniffiHandleSuccess = { returnValue: ByteArray ->
                val uniffiResult =
                    UniffiForeignFutureStructRustBuffer.UniffiByValue(
                        FfiConverterByteArray.lower(returnValue),
                        UniffiRustCallStatus.ByValue(),
                    )
                // Write the uniffiResult back to the pointer and call uniffiFutureCallback
                uniffiResult.write()
                uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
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
                ),
            )
        }
    }

    /**
     * Rust invokes this when it drops a handle; removal lets the map release the Kotlin object.
     * Any later lookup of that handle will not find it.
     */
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeMlsTransport.handleMap.remove(handle)
        }
    }

    /**
     * Argument order must match the Method0, Method1 and Method2 slots and the free slot of the
     * native vtable. The property keeps the struct reachable while native code holds its pointer.
     */
    internal var vtable =
        UniffiVTableCallbackInterfaceMlsTransport.UniffiByValue(
            `sendCommitBundle`,
            `sendMessage`,
            `prepareForTransport`,
            uniffiFree,
        )

    // Registers the foreign callback with the Rust side. Must run before the native side invokes
    // any MlsTransport callback.
    internal fun register(lib: UniffiLib) {
        // Must run before Rust invokes any MlsTransport method.
        lib.uniffi_core_crypto_ffi_fn_init_callback_vtable_mlstransport(vtable)
    }
}
