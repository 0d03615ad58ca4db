/*
 * Asks the native create_dpop_token method for a token string, given an expiry in seconds and a
 * backend nonce. It then suspends until the continuation-backed callback resumes it with the token
 * or an error. The coroutine scope is lowered as the executor for the native side.
 */
package com.dorrotra.crypto

import kotlin.coroutines.resumeWithException

suspend fun WireE2eIdentity.createDpopToken(
    callbackHolder: kotlin.jvm.internal.Ref.ObjectRef<
            UniFfiFutureCallbackHandlerString_TypeE2eIdentityError
            >,
    `expirySecs`: kotlin.UInt,
    `backendNonce`: kotlin.String
): kotlin.String = kotlinx.coroutines.coroutineScope {
    kotlin.coroutines.suspendCoroutine<kotlin.String> { continuation ->
        try {
            val callback =
                UniFfiFutureCallbackHandlerString_TypeE2eIdentityError(continuation)
            callbackHolder.`element` = callback
            // callWithPointer supplies the object's native pointer as `it`, and each argument is
            // lowered to its FFI form before the call.
            this@createDpopToken.callWithPointer {
                rustCall { status ->
                    _UniFFILib.INSTANCE.uniffi_core_crypto_ffi_fn_method_wiree2eidentity_create_dpop_token(
                        it,
                        FfiConverterUInt.lower(`expirySecs`),
                        FfiConverterString.lower(`backendNonce`),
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
            // A throw during setup or the call ends the suspension with that exception.
            continuation.resumeWithException(e)
        }
    }
}
