/*
 * Implements JsonConverter by looking up a Moshi adapter for the given class on each call.
 */
package com.dratarel.esap.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class MoshiConverter<T>(private val moshi: Moshi) : JsonConverter<T> {

    override fun toJson(value: T?, type: Class<T>): String {
        val jsonAdapter = moshi.adapter(type)
        return jsonAdapter.toJson(value)
    }

    /**
     * Moshi returns null when the JSON text is a null literal.
     */
    override fun fromJson(value: String, type: Class<T>): T? {
        val jsonAdapter: JsonAdapter<T> = moshi.adapter(type)
        return jsonAdapter.fromJson(value)
    }
}
