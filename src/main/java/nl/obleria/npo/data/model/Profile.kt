/*
 * Moshi codegen model of a user profile; email, phone, deviceId and allowPublication use different
 * JSON keys.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only deviceId may be null.
 */
@JsonClass(generateAdapter = true)
data class Profile(
    val guid: String,
    val name: String,
    @Json(name = "emailaddress") val email: String,
    @Json(name = "phonenumber") val phone: String,
    @Json(name = "device_id") val deviceId: String?,
    @Json(name = "allow_publication") val allowPublication: Boolean
)
