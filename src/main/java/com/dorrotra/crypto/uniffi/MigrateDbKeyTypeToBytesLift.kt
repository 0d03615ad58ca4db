/*
 * Passes a Unit result through unchanged as a lift step.
 */
package com.dorrotra.crypto.uniffi

/**
 * The result is Unit, so lifting has nothing to convert and yields Unit.
 */
internal object MigrateDbKeyTypeToBytesLift : Function1<Unit, Unit> {
    override fun invoke(result: Unit) = result
}
