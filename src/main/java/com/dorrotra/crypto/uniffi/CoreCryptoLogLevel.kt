/*
 * Enumerates six log levels, each carrying a UByte value from 1 for OFF up to 6 for ERROR.
 */
package com.dorrotra.crypto.uniffi

enum class CoreCryptoLogLevel(val value: UByte){
    
    
    OFF(1u),
    TRACE(2u),
    DEBUG(3u),
    INFO(4u),
    WARN(5u),
    ERROR(6u);
    
    companion object
}
