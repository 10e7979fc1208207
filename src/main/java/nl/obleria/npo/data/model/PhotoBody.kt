/*
 * Kotlin model pairing a text string with a nested Photo.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhotoBody(
    val text: String,
    val photo: Photo
) : SealedBase()
