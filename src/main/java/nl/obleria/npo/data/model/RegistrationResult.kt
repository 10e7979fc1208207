/*
 * Holds the registration response; Moshi builds its adapter, the @Json names map the JSON keys
 * onto these properties, and a missing device_id key leaves deviceId null.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationResult(
  val id: Int,
  @Json(name = "id_environment") val environmentId: Int,
  val guid: String,
  val name: String,
  @Json(name = "emailaddress") val email: String,
  @Json(name = "phonenumber") val phone: String,
  @Json(name = "allow_publication") val allowPublication: Boolean,
  @Json(name = "device_id") val deviceId: String? = null
)
