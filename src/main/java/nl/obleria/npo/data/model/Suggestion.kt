/*
 * Pairs suggestion text with a type that Moshi maps from the JSON strings "prompt" and "text";
 * both fields are required.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Suggestion(
    val text: String,

    val type: SuggestionType
) {
    enum class SuggestionType {
        @Json(name = "prompt")
        PROMPT,

        @Json(name = "text")
        TEXT
    }
}
