/*
 * Hands raw ACME directory bytes to the native directory_response method and suspends until its
 * callback resumes the continuation with an AcmeDirectory or an error. The current coroutine scope
 * is passed as the executor.
 */
package com.dorrotra.crypto

import kotlin.coroutines.resumeWithException

suspend fun WireE2eIdentity.directoryResponse(
    callbackHolder: kotlin.jvm.internal.Ref.ObjectRef<
            UniFfiFutureCallbackHandlerTypeAcmeDirectory_TypeE2eIdentityError
            >,
    `directory`: List<kotlin.UByte>
): AcmeDirectory = kotlinx.coroutines.coroutineScope {
    kotlin.coroutines.suspendCoroutine<AcmeDirectory> { continuation ->
        try {
            val callback =
                UniFfiFutureCallbackHandlerTypeAcmeDirectory_TypeE2eIdentityError(continuation)
            // The callback is stored in the caller's holder before the native call, so the
            // reference already exists when the call runs.
            callbackHolder.`element` = callback
            this@directoryResponse.callWithPointer {
                rustCall { status ->
                    _UniFFILib.INSTANCE.uniffi_core_crypto_ffi_fn_method_wiree2eidentity_directory_response(
                        it,
                        FfiConverterSequenceUByte.lower(`directory`),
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
            // Exceptions from setup or from the native call resume the caller here, so the caller
            // is not left suspended.
            continuation.resumeWithException(e)
        }
    }
}
