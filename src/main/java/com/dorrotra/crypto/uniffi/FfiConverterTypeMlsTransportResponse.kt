package com.dorrotra.crypto.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeMlsTransportResponse : FfiConverterRustBuffer<MlsTransportResponse> {
    override fun read(buf: ByteBuffer): MlsTransportResponse {
            
            // Tags are 1 for Success, 2 for Retry and 3 for Abort, which is followed by its reason
            // string. Any other tag throws, and nothing further is read.
            return when(buf.getInt()) {
            1 -> MlsTransportResponse.Success
            2 -> MlsTransportResponse.Retry
            3 -> MlsTransportResponse.Abort(
            FfiConverterString.read(buf),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Every variant costs the 4-byte tag. Only Abort adds the encoded size of its reason.
     */
    override fun allocationSize(value: MlsTransportResponse) = when(value) {
            is MlsTransportResponse.Success -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is MlsTransportResponse.Retry -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is MlsTransportResponse.Abort -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.reason)
            )
        }
    }

    override fun write(value: MlsTransportResponse, buf: ByteBuffer) {
        when(value) {
            is MlsTransportResponse.Success -> {
                buf.putInt(1)
                
            }
            is MlsTransportResponse.Retry -> {
                buf.putInt(2)
                
            }
            is MlsTransportResponse.Abort -> {
                // The reason must come directly after the tag, where read expects it.
                buf.putInt(3)
                FfiConverterString.write(value.reason, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
