/*
 * Lets buffer-based converters implement only read, write and allocationSize, with lift and lower
 * routed through the default buffer methods.
 */
package com.dorrotra.crypto.uniffi

/**
 * A converter whose values always cross inside a buffer, even when passed directly.
 */
public interface FfiConverterRustBuffer<KotlinType> : FfiConverter<KotlinType, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue) = liftFromRustBuffer(value)

    override fun lower(value: KotlinType) = lowerIntoRustBuffer(value)
}
