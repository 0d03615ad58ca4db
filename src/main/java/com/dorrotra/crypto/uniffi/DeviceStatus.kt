/*
 * Three credential states: a device is valid, expired or revoked.
 */
package com.dorrotra.crypto.uniffi

/**
 * The state of a device's credential.
 */
enum class DeviceStatus {
    VALID,
    EXPIRED,
    REVOKED;

    companion object
}
