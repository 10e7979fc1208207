/*
 * Serialized with emailaddress, phonenumber, allow_publication, agree_tos and device_id as its
 * JSON keys, while name and environment keep their property names. deviceId defaults to null when
 * it is not given.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationRequest(
    val name: String,
    @Json(name="emailaddress")
    val email: String,
    @Json(name="phonenumber")
    val phone: String,
    @Json(name="allow_publication")
    val allowPublication: Boolean,
    @Json(name="agree_tos")
    val agreeTos: Boolean,
    @Json(name="device_id")
    val deviceId: String? = null,
    val environment: String
)
