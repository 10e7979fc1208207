package nl.obleria.npo.data.model

import com.squareup.moshi.JsonClass

/**
 * percentage may be null or absent; id and text are required.
 */
@JsonClass(generateAdapter = true)
data class Answer(
    val id: String,
    val text: String,
    val percentage: Float?
)
