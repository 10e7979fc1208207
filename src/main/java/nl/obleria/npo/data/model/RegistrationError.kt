/*
 * Wraps a list of Detail entries, each pairing a field name with a message.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationError(
    val errors: List<Detail>
) {
    @JsonClass(generateAdapter = true)
    data class Detail(
        val field: String,
        val message: String
    )
}
