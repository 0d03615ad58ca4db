package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

// Put the implementation in an object so we don't pollute the top-level namespace
@Suppress("OBJECT_LITERAL_TO_LAMBDA")
internal object uniffiCallbackInterfaceCoreCryptoLogger {
    @Suppress("UNUSED_PARAMETER")
    internal object log : UniffiCallbackInterfaceCoreCryptoLoggerMethod0 {
        override fun callback(
            uniffiHandle: Long,
            level: RustBuffer.ByValue,
            message: RustBuffer.ByValue,
            context: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            // Unlike execute, logging runs synchronously on the calling thread and reports through
            // uniffiCallStatus. The context may be absent and is lifted as a nullable string.
            val uniffiObj = FfiConverterTypeCoreCryptoLogger.handleMap.get(uniffiHandle)
            val makeCall =
                {
                    uniffiObj.log(
                        FfiConverterTypeCoreCryptoLogLevel.lift(level),
                        FfiConverterString.lift(message),
                        FfiConverterOptionalString.lift(context),
                    )
                }

            // log returns Unit, so nothing is written to uniffiOutReturn.
            val writeReturn = { _: Unit -> }
            // A LoggingException is lowered into uniffiCallStatus as a LoggingError instead of
            // propagating across the FFI boundary.
            uniffiTraitInterfaceCallWithError(
                uniffiCallStatus,
                makeCall,
                writeReturn,
                { e: LoggingException -> FfiConverterTypeLoggingError.lower(e) },
            )
        }
    }

    /**
     * Removes the logger from handleMap.
     */
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // Drops the handle; later calls with it no longer resolve.
            FfiConverterTypeCoreCryptoLogger.handleMap.remove(handle)
        }
    }

    /**
     * Arguments are positional and must follow the field order of the vtable struct.
     */
    internal var vtable =
        UniffiVTableCallbackInterfaceCoreCryptoLogger.UniffiByValue(
            log,
            uniffiFree,
        )

    // Registers the foreign callback with the Rust side: hands the vtable to the native library.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_core_crypto_ffi_fn_init_callback_vtable_corecryptologger(vtable)
    }
}
