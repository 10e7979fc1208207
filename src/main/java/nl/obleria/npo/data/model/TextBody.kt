/*
 * Holds a text message body and the optional id, read from "suggested_by_message", of the message
 * that suggested it.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextBody(
    private val text: String,

    @Json(name = "suggested_by_message")
    private val suggestedBy: Int? = null
) : SealedBase() {

    fun getSuggestedBy(): Int? {
        return suggestedBy
    }

    fun getText(): String {
        return text
    }
}
