/*
 * Helpers give each test a fresh store in its own temporary directory with a fixed 32-byte key,
 * and wrap a suspending block as one transaction command.
 */
package com.dorrotra.crypto.uniffi

import java.nio.file.Files

/**
 * A path no store has used yet in this process.
 */
fun newStorePath(): String = Files.createTempDirectory("store").resolve("keystore").toString()

/**
 * Every byte equals fill, so key(1) and key(2) differ in all 32 bytes.
 */
fun key(fill: Int = 1): ByteArray = ByteArray(32) { fill.toByte() }

/**
 * Runs block as one transaction of the store.
 */
suspend fun CoreCrypto.tx(block: suspend (CoreCryptoContext) -> Unit) =
    transaction(object : CoreCryptoCommand {
        override suspend fun execute(context: CoreCryptoContext) = block(context)
    })

/**
 * A store with no MLS client yet.
 */
suspend fun newStore(): CoreCrypto = coreCryptoDeferredInit(newStorePath(), key(), null)
