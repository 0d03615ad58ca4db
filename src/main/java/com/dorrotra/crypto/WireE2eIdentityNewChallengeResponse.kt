package com.dorrotra.crypto

import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.coroutineScope

/**
 * Passes the server `challenge` to the Rust core and suspends until the callback handler
 * resumes the coroutine.
 *
 * # Parameters
 *
 * * `challenge` - the server nonce
 */
@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
suspend fun newChallengeResponse(`identity`: WireE2eIdentity, `challenge`: List<kotlin.UByte>) {
    // Holds the callback handler so it is not garbage collected before Rust invokes it
    var callbackHolder: UniFfiFutureCallbackHandlerVoid_TypeE2eIdentityError? = null
    // coroutineScope supplies the scope lowered as the foreign executor below, and returns only
    // after its child coroutines complete.
    return coroutineScope {
        val scope = this
        return@coroutineScope suspendCoroutine { continuation ->
            try {
                // Rust resumes the continuation through this handler; nothing else here resumes it
                // with success.
                val callback = UniFfiFutureCallbackHandlerVoid_TypeE2eIdentityError(continuation)
                callbackHolder = callback
                `identity`.callWithPointer { thisPtr ->
                    rustCall { status ->
                        _UniFFILib.INSTANCE.uniffi_core_crypto_ffi_fn_method_wiree2eidentity_new_challenge_response(
                            thisPtr,
                            FfiConverterSequenceUByte.lower(`challenge`),
                            FfiConverterForeignExecutor.lower(scope),
                            callback,
                            USize(0),
                            status,
                        )
                    }
                }
            } catch (e: Exception) {
                // Any exception while setting up the call becomes the caller's failure result.
                continuation.resumeWith(Result.failure(e))
            }
        }
    }
}
