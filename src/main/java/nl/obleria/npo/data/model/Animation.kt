/*
 * Holds an animation's thumbnail and original strings, both required in JSON.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Animation(
    val thumbnail: String,
    val original: String
)
