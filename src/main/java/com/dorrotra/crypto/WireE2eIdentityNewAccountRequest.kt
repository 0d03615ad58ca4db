/*
 * Suspends the caller while the native library builds a new-account request for this
 * WireE2eIdentity from the previous nonce, yielding the bytes as a list. The continuation is
 * wrapped in a handler kept in the caller's holder, and that handler, the lowered nonce and the
 * current coroutine scope are handed to the native method.
 */
package com.dorrotra.crypto

import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.coroutineScope

public suspend fun WireE2eIdentity.newAccountRequest(
    `callbackHolder`: kotlin.jvm.internal.Ref.ObjectRef<UniFfiFutureCallbackHandlerSequenceUByte_TypeE2eIdentityError?>,
    `previousNonce`: kotlin.String,
): List<kotlin.UByte> =
    coroutineScope {
        val scope = this
        suspendCoroutine { continuation ->
            try {
                // The handler holds the continuation itself, so whoever resumes it later decides
                // what newAccountRequest returns or throws.
                val callback = UniFfiFutureCallbackHandlerSequenceUByte_TypeE2eIdentityError(continuation)
                // Keep the callback reachable while the native side holds it
                callbackHolder.element = callback
                callWithPointer { thisPtr ->
                    rustCall { status ->
                        _UniFFILib.INSTANCE.uniffi_core_crypto_ffi_fn_method_wiree2eidentity_new_account_request(
                            thisPtr,
                            FfiConverterString.lower(previousNonce),
                            FfiConverterForeignExecutor.lower(scope),
                            callback,
                            USize(0),
                            status,
                        )
                    }
                }
            } catch (e: Exception) {
                // Errors raised before the native side takes over, such as while lowering the
                // nonce, resume the coroutine with that exception rather than leaving it
                // suspended.
                continuation.resumeWithException(e)
            }
        }
    }
