/*
 * Suspends the caller while the native WireE2eIdentity method builds an authorization request from
 * a URL and a previous nonce, then returns the request as a byte list. Both strings are lowered
 * with FfiConverterString, and the current coroutine scope is lowered as the foreign executor. A
 * callback handler built around the continuation is handed over so that the native side can
 * deliver the result or an error.
 */
package com.dorrotra.crypto

import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.coroutineScope

/**
 * Builds a new ACME authorization request for [url] using [previousNonce].
 */
@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
@kotlin.jvm.Throws(kotlin.Exception::class)
suspend fun WireE2eIdentity.`newAuthzRequest`(`url`: kotlin.String, `previousNonce`: kotlin.String): List<kotlin.UByte> {
    // Keeps the callback handler referenced until the native side invokes it.
    var callbackHolder: UniFfiFutureCallbackHandlerSequenceUByte_TypeE2eIdentityError? = null
    // Suspend magic: Wrap the foreign function call.
    return coroutineScope {
        // The scope from coroutineScope is captured here so that it can be lowered into the
        // executor the native call is given.
        val scope = this
        suspendCoroutine { continuation ->
            try {
                val callback = UniFfiFutureCallbackHandlerSequenceUByte_TypeE2eIdentityError(continuation)
                callbackHolder = callback
                callWithPointer { thisPtr ->
                    rustCall { status ->
                        _UniFFILib.INSTANCE.uniffi_core_crypto_ffi_fn_method_wiree2eidentity_new_authz_request(
                            thisPtr,
                            FfiConverterString.lower(`url`),
                            FfiConverterString.lower(`previousNonce`),
                            FfiConverterForeignExecutor.lower(scope),
                            callback,
                            USize(0),
                            status
                        )
                    }
                }
            } catch (e: Exception) {
                // Any exception raised while lowering the arguments or inside rustCall lands here
                // and is passed to the same continuation, so the caller sees it thrown from this
                // suspend call.
                continuation.resumeWith(Result.failure(e))
            }
        }
    }
}
