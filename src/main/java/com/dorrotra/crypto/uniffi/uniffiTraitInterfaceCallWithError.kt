/*
 * The synchronous counterpart of uniffiTraitInterfaceCallAsyncWithError. The caller's callStatus
 * is written in place and is left untouched on success.
 */
package com.dorrotra.crypto.uniffi

/**
 * Runs a synchronous call into a Kotlin implementation for the native library and reports its
 * outcome in callStatus: an exception of the declared error type E as that error, any other as an
 * unexpected failure carrying its text.
 */
internal inline fun <T, reified E : Throwable> uniffiTraitInterfaceCallWithError(
    callStatus: UniffiRustCallStatus,
    makeCall: () -> T,
    writeReturn: (T) -> Unit,
    lowerError: (E) -> RustBuffer.ByValue,
) {
    try {
        // writeReturn runs only after makeCall returns, so a throwing call writes no return value.
        // An exception thrown by writeReturn itself is also caught and reported.
        writeReturn(makeCall())
    } catch (e: Throwable) {
        if (e is E) {
            callStatus.code = UniffiRustCallStatus.UNIFFI_CALL_ERROR
            callStatus.error_buf = lowerError(e)
        } else {
            callStatus.code = UniffiRustCallStatus.UNIFFI_CALL_UNEXPECTED_ERROR
            callStatus.error_buf = FfiConverterString.lower(e.toString())
        }
    }
}
