/*
 * Holds two required audio strings, parsed by the generated AudioJsonAdapter.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Audio(val transcoded: String,
                 val original: String)
