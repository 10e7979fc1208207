/*
 * Converts values of one type to and from JSON text.
 */
package com.dratarel.esap.serialization

interface JsonConverter<T> {

    fun toJson(value: T?, type: Class<T>): String

    fun fromJson(json: String, type: Class<T>): T?
}
