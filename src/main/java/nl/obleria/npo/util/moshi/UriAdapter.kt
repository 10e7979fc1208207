/*
 * Maps JSON strings to java.net.URI with URI.create, and maps a URI back to a string with
 * toString.
 */
package nl.obleria.npo.util.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.net.URI

internal class UriAdapter {
    @FromJson
    fun fromJson(value: String?) = URI.create(value)

    @ToJson
    fun toJson(uri: URI) = uri.toString()
}
