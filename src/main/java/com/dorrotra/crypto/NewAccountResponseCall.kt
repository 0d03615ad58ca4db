package com.dorrotra.crypto

import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.coroutineScope

/**
 * Passes the ACME new-account response [account] to the native enrollment.
 */
@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
@kotlin.jvm.Throws(kotlin.Exception::class)
suspend fun WireE2eIdentity.`newAccountResponse`(`account`: List<kotlin.UByte>) {
    // Keeps the callback handler referenced until the native side invokes it.
    var callbackHolder: UniFfiFutureCallbackHandlerVoid_TypeE2eIdentityError? = null
    // Suspend magic: Wrap the foreign function call.
    return coroutineScope {
        // The enclosing coroutine scope is lowered and handed to the native call as the executor
        // it runs on.
        val scope = this
        // Suspends until the callback resumes this continuation with the returned bytes or an
        // E2eIdentityError.
        suspendCoroutine { continuation ->
            try {
                // The callback owns the continuation, and the native side completes the call
                // through it.
                val callback = UniFfiFutureCallbackHandlerVoid_TypeE2eIdentityError(continuation)
                callbackHolder = callback
                callWithPointer { thisPtr ->
                    rustCall { status ->
                        _UniFFILib.INSTANCE.uniffi_core_crypto_ffi_fn_method_wiree2eidentity_new_account_response(
                            thisPtr,
                            FfiConverterSequenceUByte.lower(`account`),
                            FfiConverterForeignExecutor.lower(scope),
                            callback,
                            USize(0),
                            status
                        )
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown while lowering the account bytes or making the call becomes
                // the failure of this suspended call.
                continuation.resumeWith(Result.failure(e))
            }
        }
    }
}
