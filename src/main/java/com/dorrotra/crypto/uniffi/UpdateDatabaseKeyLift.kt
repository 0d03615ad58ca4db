/*
 * Passed as liftFunc to uniffiRustCallAsync by updateDatabaseKey, whose result is Unit.
 */
package com.dorrotra.crypto.uniffi

/**
 * With a Unit result, the lift step has nothing to convert and just returns Unit.
 */
internal object UpdateDatabaseKeyLift : Function1<Unit, Unit> {
    override fun invoke(result: Unit) = result
}
