/*
 * Pairs a required Animation with optional text, as one SealedBase variant.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GifBody(
    val animation: Animation,
    val text: String?
) : SealedBase()
