package com.dorrotra.crypto.uniffi

/**
 *  A foreign object used to monitor logging.
 */
public interface CoreCryptoLogger {
    /**
     * context is nullable, so implementations must accept calls that carry only a level and
     * message.
     */
    fun log(`level`: CoreCryptoLogLevel, `message`: String, `context`: String?)
    
    companion object
}
