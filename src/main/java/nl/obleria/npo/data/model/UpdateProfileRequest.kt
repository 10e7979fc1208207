/*
 * Holds the profile fields sent in a profile update, with Moshi mapping four of them to the JSON
 * names in the annotations.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateProfileRequest(
    val guid: String,
    @Json(name = "device_id")
    val deviceId: String? = null,
    val name: String,
    @Json(name = "emailaddress")
    val email: String,
    @Json(name = "phonenumber")
    val phone: String,
    @Json(name = "allow_publication")
    val allowPublication: Boolean
)
