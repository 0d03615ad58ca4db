package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

// Put the implementation in an object so we don't pollute the top-level namespace
@Suppress("OBJECT_LITERAL_TO_LAMBDA")
internal object uniffiCallbackInterfaceCoreCryptoLogger {
    @Suppress("UNUSED_PARAMETER")
    internal object log : UniffiCallbackInterfaceCoreCryptoLoggerMethod0 {
        override fun callback(`uniffiHandle`: Long,`level`: RustBuffer.ByValue,`message`: RustBuffer.ByValue,`context`: RustBuffer.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeCoreCryptoLogger.handleMap.get(uniffiHandle)
            // Unlike the other callbacks, this call is synchronous. The context may be absent and
            // is lifted as a nullable string.
            val makeCall = {
                uniffiObj.`log`(FfiConverterTypeCoreCryptoLogLevel.lift(`level`), FfiConverterString.lift(`message`), FfiConverterOptionalString.lift(`context`), )
            }
            // log returns Unit, so nothing is written to uniffiOutReturn.
            val writeReturn = { _: Unit -> Unit }
            // Success or failure is reported through uniffiCallStatus. Only LoggingException is
            // lowered into an error value.
            uniffiTraitInterfaceCallWithError(
                uniffiCallStatus,
                makeCall,
                writeReturn,
                { e: LoggingException -> FfiConverterTypeLoggingError.lower(e) }
            )
        }
    }


    /**
     * Removes the logger from handleMap.
     */
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeCoreCryptoLogger.handleMap.remove(handle)
        }
    }

    /**
     * Arguments are positional and must follow the field order of the vtable struct.
     */
    internal var vtable = UniffiVTableCallbackInterfaceCoreCryptoLogger.UniffiByValue(
        log,

        uniffiFree,
    )

    // Hands the vtable to the native library.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_core_crypto_ffi_fn_init_callback_vtable_corecryptologger(vtable)
    }
}
