/*
 * Builds the Moshi instance with PlayerItem support and wraps it in a JsonConverter.
 */
package com.dratarel.esap.serialization

import com.squareup.moshi.Moshi

class JsonSerializers {
    companion object {

        fun createMoshi(): Moshi {
            return Moshi.Builder()
                .add(PlayerItemAdapter())
                .build()
        }

        /**
         * Each call builds a fresh Moshi instance.
         */
        fun <T> createConverter(): JsonConverter<T> {
            return MoshiConverter(createMoshi())
        }
    }
}
