/*
 * Holds a string value and a creation timestamp, read and written as JSON keys id and createdAt.
 */
package nl.telmelia.tag.sdk.internal.domain.id.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DamId(
    @Json(name = "id")
    val value: String,

    @Json(name = "createdAt")
    val timeOfCreation: Long
)
