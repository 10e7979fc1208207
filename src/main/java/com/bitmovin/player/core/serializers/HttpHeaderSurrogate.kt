/*
 * Holds an HTTP header's name and value, either of which may be null, for kotlinx serialization
 * under a fixed serial name, with value-based equality, hashing and a readable string form.
 */
package com.bitmovin.player.core.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable HTTP header, consisting of a name and a value.
 */
@Serializable
@SerialName("com.bitmovin.player.json.serializers.HttpHeader")
internal class HttpHeaderSurrogate(
    val name: String?,
    val value: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpHeaderSurrogate) return false

        if (name != other.name) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // A null name or value hashes as 0, so a header with both fields null has hash 0 and
        // equals any other such header.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "HttpHeader(name=$name, value=$value)"
}
