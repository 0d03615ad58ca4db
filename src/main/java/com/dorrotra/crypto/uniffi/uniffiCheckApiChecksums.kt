/*
 * Walks the methods of IntegrityCheckingUniffiLib by reflection, derives each item name from the
 * method name, and throws at the first mismatch.
 */
package com.dorrotra.crypto.uniffi

/**
 * Refuses a native library whose exported items differ from the ones these bindings were written
 * against: every checksum function that IntegrityCheckingUniffiLib declares must answer the
 * checksum of its own item.
 */
internal fun uniffiCheckApiChecksums(lib: IntegrityCheckingUniffiLib) {
    IntegrityCheckingUniffiLib::class.java.methods
        .filter { it.name.contains("_checksum_") }
        .forEach { method ->
            val item = method.name.substringAfter("_checksum_")
            // Each checksum method is invoked with no arguments and its result is cast to Short. A
            // method named "x_checksum_func_version" is checked against
            // uniffiApiChecksum("func_version").
            if (method.invoke(lib) as Short != uniffiApiChecksum(item)) {
                throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
            }
        }
}
