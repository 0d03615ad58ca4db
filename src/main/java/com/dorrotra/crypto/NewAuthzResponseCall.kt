/*
 * Passes the raw bytes of an ACME authorization response to the native WireE2eIdentity method and
 * suspends until the method reports a parsed NewAcmeAuthz. The bytes are lowered with
 * FfiConverterSequenceUByte, the enclosing coroutine scope serves as the foreign executor, and the
 * continuation is wrapped in a result-specific callback handler. The function returns whatever
 * value or failure that continuation is resumed with.
 */
package com.dorrotra.crypto

import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.coroutineScope

/**
 * Parses the ACME authorization response [authz] into a [NewAcmeAuthz].
 */
@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
@kotlin.jvm.Throws(kotlin.Exception::class)
suspend fun WireE2eIdentity.`newAuthzResponse`(`authz`: List<kotlin.UByte>): NewAcmeAuthz {
    // Keeps the callback handler referenced until the native side invokes it.
    var callbackHolder: UniFfiFutureCallbackHandlerTypeNewAcmeAuthz_TypeE2eIdentityError? = null
    // Suspend magic: Wrap the foreign function call.
    return coroutineScope {
        // Capturing the scope ties the native executor to this coroutineScope.
        val scope = this
        suspendCoroutine { continuation ->
            try {
                // The handler's type pairs the NewAcmeAuthz result with the E2eIdentityError error
                // type, which fixes how the native outcome is read back.
                val callback = UniFfiFutureCallbackHandlerTypeNewAcmeAuthz_TypeE2eIdentityError(continuation)
                callbackHolder = callback
                callWithPointer { thisPtr ->
                    rustCall { status ->
                        _UniFFILib.INSTANCE.uniffi_core_crypto_ffi_fn_method_wiree2eidentity_new_authz_response(
                            thisPtr,
                            FfiConverterSequenceUByte.lower(`authz`),
                            FfiConverterForeignExecutor.lower(scope),
                            callback,
                            USize(0),
                            status
                        )
                    }
                }
            } catch (e: Exception) {
                // Setup failures resume the continuation here, so they are not left uncaught
                // inside the suspend block.
                continuation.resumeWith(Result.failure(e))
            }
        }
    }
}
