/*
 * Passes the order bytes to the native check_order_response method and suspends until the
 * callback, which is built around the continuation, resumes it with a String or an error. The
 * enclosing coroutine scope is lowered as the executor handed to the native side.
 */
package com.dorrotra.crypto

import kotlin.coroutines.resumeWithException

suspend fun WireE2eIdentity.checkOrderResponse(
    callbackHolder: kotlin.jvm.internal.Ref.ObjectRef<
            UniFfiFutureCallbackHandlerString_TypeE2eIdentityError
            >,
    `order`: List<kotlin.UByte>
): kotlin.String = kotlinx.coroutines.coroutineScope {
    kotlin.coroutines.suspendCoroutine<kotlin.String> { continuation ->
        try {
            val callback =
                UniFfiFutureCallbackHandlerString_TypeE2eIdentityError(continuation)
            // While the native call is pending, the caller's holder keeps a reference to the
            // callback.
            callbackHolder.`element` = callback
            this@checkOrderResponse.callWithPointer {
                rustCall { status ->
                    _UniFFILib.INSTANCE.uniffi_core_crypto_ffi_fn_method_wiree2eidentity_check_order_response(
                        it,
                        FfiConverterSequenceUByte.lower(`order`),
                        FfiConverterForeignExecutor.lower(
                            this@coroutineScope
                        ),
                        callback,
                        USize(0),
                        status
                    )
                }
            }
        } catch (e: Exception) {
            // An exception thrown while building the callback or making the call resumes the
            // caller with that exception, so the caller is not left suspended.
            continuation.resumeWithException(e)
        }
    }
}
