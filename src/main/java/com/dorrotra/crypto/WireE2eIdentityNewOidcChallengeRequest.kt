package com.dorrotra.crypto

import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.coroutineScope

/**
 * Creates an OIDC challenge request from the given id token and previous nonce.
 *
 * Returns the request as bytes, delivered by the callback handler.
 */
@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
suspend fun newOidcChallengeRequest(
    `identity`: WireE2eIdentity,
    `idToken`: kotlin.String,
    `previousNonce`: kotlin.String,
): List<kotlin.UByte> {
    // Holds the callback handler so it is not garbage collected before Rust invokes it
    var callbackHolder: UniFfiFutureCallbackHandlerSequenceUByte_TypeE2eIdentityError? = null
    // coroutineScope supplies the scope lowered as the foreign executor below, and returns only
    // after its child coroutines complete.
    return coroutineScope {
        val scope = this
        return@coroutineScope suspendCoroutine { continuation ->
            try {
                // The request bytes reach the caller only through this handler; nothing else here
                // resumes the continuation with success.
                val callback = UniFfiFutureCallbackHandlerSequenceUByte_TypeE2eIdentityError(continuation)
                callbackHolder = callback
                `identity`.callWithPointer { thisPtr ->
                    rustCall { status ->
                        _UniFFILib.INSTANCE.uniffi_core_crypto_ffi_fn_method_wiree2eidentity_new_oidc_challenge_request(
                            thisPtr,
                            FfiConverterString.lower(`idToken`),
                            FfiConverterString.lower(`previousNonce`),
                            FfiConverterForeignExecutor.lower(scope),
                            callback,
                            USize(0),
                            status,
                        )
                    }
                }
            } catch (e: Exception) {
                // Any setup exception, such as one from lowering the id token or nonce, becomes
                // the caller's failure result.
                continuation.resumeWith(Result.failure(e))
            }
        }
    }
}
