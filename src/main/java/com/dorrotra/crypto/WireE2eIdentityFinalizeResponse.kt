/*
 * Suspends the caller while the native library turns the finalize bytes into a string response for
 * this WireE2eIdentity. A handler built around the continuation is stored in the caller's holder,
 * then passed with the lowered byte list and the current coroutine scope into the native method.
 */
package com.dorrotra.crypto

import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.coroutineScope

public suspend fun WireE2eIdentity.finalizeResponse(
    `callbackHolder`: kotlin.jvm.internal.Ref.ObjectRef<UniFfiFutureCallbackHandlerString_TypeE2eIdentityError?>,
    `finalize`: List<kotlin.UByte>,
): kotlin.String =
    coroutineScope {
        val scope = this
        suspendCoroutine { continuation ->
            try {
                val callback = UniFfiFutureCallbackHandlerString_TypeE2eIdentityError(continuation)
                // Keep the callback reachable while the native side holds it
                callbackHolder.element = callback
                // The holder is filled before this call, so the handler is already referenced when
                // the native side receives it.
                callWithPointer { thisPtr ->
                    rustCall { status ->
                        _UniFFILib.INSTANCE.uniffi_core_crypto_ffi_fn_method_wiree2eidentity_finalize_response(
                            thisPtr,
                            (FfiConverterSequenceUByte).lower(finalize),
                            FfiConverterForeignExecutor.lower(scope),
                            callback,
                            USize(0),
                            status,
                        )
                    }
                }
            } catch (e: Exception) {
                // Any exception raised while lowering the list or making the call resumes the
                // coroutine with it, so finalizeResponse throws instead of waiting forever.
                continuation.resumeWithException(e)
            }
        }
    }
