/*
 * Wraps one required Audio as a SealedBase subtype for JSON parsing.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioBody(val audio: Audio) : SealedBase()
